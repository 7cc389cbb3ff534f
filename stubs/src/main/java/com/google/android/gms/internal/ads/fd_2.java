// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): a key format of a given size in bytes.
package com.google.android.gms.internal.ads;

public final class fd_2 {
    public final int size;

    public fd_2(int size) {
        this.size = size;
    }
}
