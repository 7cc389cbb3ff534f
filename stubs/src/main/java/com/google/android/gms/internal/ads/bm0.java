// Stand-in for a type of the Google Mobile Ads SDK (play-services-ads, not served): an ad overlay
// told to close.
package com.google.android.gms.internal.ads;

public interface bm0 {
    void zzb();
}
