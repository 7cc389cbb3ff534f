// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): checks that a value is set.
package com.google.android.gms.internal.ads;

public final class m1_2 {
    private m1_2() {
    }

    public static <T> T g(T value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }
}
