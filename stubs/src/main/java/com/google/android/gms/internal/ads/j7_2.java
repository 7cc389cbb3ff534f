// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): takes each chunk of cues.
package com.google.android.gms.internal.ads;

public interface j7_2 {
    void zza_7(c7_2 cues);
}
