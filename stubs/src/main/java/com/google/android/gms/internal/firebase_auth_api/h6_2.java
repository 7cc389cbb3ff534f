// Stand-in for a class of Firebase Authentication (firebase-auth, not served): the wall clock,
// shared through d.
package com.google.android.gms.internal.firebase_auth_api;

public final class h6_2 {
    public static h6_2 d;

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
