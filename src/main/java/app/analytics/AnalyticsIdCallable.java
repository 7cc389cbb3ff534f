/*
 * Wraps a FirebaseAnalytics instance in a Callable whose call() returns the result of u() on its
 * field a, which may be null.
 */
package app.analytics;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsIdCallable implements Callable {

    public final FirebaseAnalytics analytics;

    public AnalyticsIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }


    @Nullable
    @Override
    public Object call() throws Exception {
        return analytics.a.u();
    }
}
