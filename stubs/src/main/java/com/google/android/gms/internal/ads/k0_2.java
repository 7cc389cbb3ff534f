// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): told of a video renderer's events.
package com.google.android.gms.internal.ads;

public interface k0_2 {
    void a();

    void b();

    /** The first frame was rendered. */
    void i();
}
