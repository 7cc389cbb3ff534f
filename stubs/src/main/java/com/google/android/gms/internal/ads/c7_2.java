// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): cues shown from a start time for a duration, in microseconds.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class c7_2 {
    public final List<?> cues;
    public final long startTimeUs;
    public final long durationUs;

    public c7_2(List<?> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
