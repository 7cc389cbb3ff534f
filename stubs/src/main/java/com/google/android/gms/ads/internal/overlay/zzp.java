// Stand-in for a type of the Google Mobile Ads SDK (play-services-ads, not served): an overlay
// told that it was dismissed.
package com.google.android.gms.ads.internal.overlay;

public interface zzp {
    void zzdr();
}
