/*
 * Static helpers: one step of a string-based hash, and logging a Firebase Analytics event with the
 * application context.
 */
package androidx.privacysandbox.ads.adservices.customaudience;

import android.os.Bundle;

import com.fentedex.common.BaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's helpers for analytics events and hash codes. */
public final class AnalyticsHelpers {
    private AnalyticsHelpers() {
    }

    /** One step of a hash code: the string's hash added to the running value, times the factor. */
    public static int hashStep(String s, int running, int factor) {
        // Adds before it multiplies: a hash of 5, running 2 and factor 31 give 217; int overflow
        // wraps, and a null string throws.
        return (s.hashCode() + running) * factor;
    }

    /** Logs the analytics event with its parameters (may be null). */
    public static void logEvent(String eventName, Bundle params) {
        // The application context lets the call work from any component, with no activity needed.
        FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent(eventName, params);
    }
}
