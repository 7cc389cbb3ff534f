// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): compares two
// ints.
package com.google.android.gms.internal.ads;

public final class zb2 {
    private zb2() {
    }

    public static int d(int a, int b) {
        return Integer.compare(a, b);
    }
}
