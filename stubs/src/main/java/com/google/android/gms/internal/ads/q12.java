// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): the parameters of an AES-GCM-SIV key.
package com.google.android.gms.internal.ads;

public final class q12 {
    public final int keySizeBytes;
    public final int variant;

    public q12(int keySizeBytes, int variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
