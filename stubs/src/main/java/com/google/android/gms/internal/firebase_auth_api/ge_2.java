// Stand-in for a type of Firebase Authentication (firebase-auth, not served): told that SMS auto-
// retrieval timed out.
package com.google.android.gms.internal.firebase_auth_api;

public interface ge_2 {
    void n(com.google.firebase.auth.c_2 value);
}
