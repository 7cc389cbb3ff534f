// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): a byte buffer with a limit.
package com.google.android.gms.internal.ads;

public final class jt1 {
    public byte[] a_5 = new byte[0];
    public int limit;
    public int position;

    /** Resets to the start with the limit given, growing the array when it is too small. */
    public void f(int limit) {
        if (a_5.length < limit) {
            a_5 = new byte[limit];
        }
        this.limit = limit;
        position = 0;
    }
}
