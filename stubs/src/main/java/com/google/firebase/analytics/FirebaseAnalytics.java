// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, whose served versions
// hold no classes): records each event and user property that the app logs, through the
// measurement proxy, to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.i1_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement proxy that records what the app logs. */
    public final i1_2 a;

    private FirebaseAnalytics(i1_2 proxy) {
        a = proxy;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(new i1_2(context));
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.o("app", name, params, true);
    }

    public void setUserProperty(String name, String value) {
        a.setUserProperty("app", name, value);
    }
}
