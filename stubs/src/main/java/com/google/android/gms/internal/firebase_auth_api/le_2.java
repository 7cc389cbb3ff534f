// Stand-in for a class of Firebase Authentication (firebase-auth, not served): the null check of a
// parameter that must not be null.
package com.google.android.gms.internal.firebase_auth_api;

public final class le_2 {
    private le_2() {
    }

    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
