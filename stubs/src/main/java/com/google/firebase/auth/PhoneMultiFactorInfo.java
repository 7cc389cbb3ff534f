// Stand-in for Firebase Authentication (firebase-auth, not served):
// a phone number enrolled as a second sign-in factor.
package com.google.firebase.auth;

/**
 * There is no getFactorId here; Firebase's class also reports its factor id, "phone".
 */
public final class PhoneMultiFactorInfo {
    private final String uid;
    private final String displayName;
    private final long enrollmentTimestamp;
    private final String phoneNumber;

    public PhoneMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getEnrollmentTimestamp() {
        return enrollmentTimestamp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
