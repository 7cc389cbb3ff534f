// Stand-in for a class of Firebase Installations (firebase-installations 17.0.0 is served, under
// its unobfuscated names; the app names this part by the obfuscated one): the installation of
// the app, whose registration c() refreshes under the lock m.
package com.google.firebase.installations;

import android.util.Log;

public final class a_2 {
    public static final Object m = new Object();

    private long lastRefreshMillis;

    /** Registers the installation, or refreshes its token; forceRefresh skips the cached one. */
    public void c(boolean forceRefresh) {
        synchronized (m) {
            lastRefreshMillis = System.currentTimeMillis();
        }
        Log.d("FirebaseInstallations", "refresh" + (forceRefresh ? " (forced)" : "") + " at " + lastRefreshMillis);
    }
}
