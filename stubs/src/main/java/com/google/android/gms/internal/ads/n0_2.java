// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): what a sync frame header says: sample rate, frame size in bytes
// and samples per frame.
package com.google.android.gms.internal.ads;

public final class n0_2 {
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;

    public n0_2(int sampleRate, int frameSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}
