// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): reads bits, most significant first, from a byte array.
package com.google.android.gms.internal.ads;

public final class xs1 {
    private final byte[] data;
    private int bitPosition;

    public xs1(byte[] data) {
        this.data = data;
    }

    /** Reads the next bits as an unsigned number. */
    public int c(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (j() ? 1 : 0);
        }
        return value;
    }

    /** Reads the next bit. */
    public boolean j() {
        int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
        bitPosition++;
        return bit == 1;
    }

    /** Skips bits. */
    public void h(int count) {
        bitPosition += count;
    }
}
