// Stand-in for a class of Firebase Authentication (firebase-auth, not served): a second-factor
// enrollment as the server describes it: phone number (a), display name (b), enrolment time (c) and
// enrolment id (d).
package com.google.android.gms.internal.firebase_auth_api;

public final class zzwu {
    public final String a;
    public final String b;
    public final long c;
    public final String d;

    public zzwu(String phoneNumber, String displayName, long enrolledAtMillis, String enrollmentId) {
        a = phoneNumber;
        b = displayName;
        c = enrolledAtMillis;
        d = enrollmentId;
    }
}
