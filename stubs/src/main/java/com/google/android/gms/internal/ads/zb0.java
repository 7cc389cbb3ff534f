// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): a shared
// helper object that the app only keeps in a field.
package com.google.android.gms.internal.ads;

public final class zb0 {
    /** Which of the SDK's shared helpers this is. */
    public final int kind;

    public zb0(int kind) {
        this.kind = kind;
    }
}
