// Stand-in for a class of ExoPlayer's RTSP module as its minified build names it (exoplayer-rtsp
// 2.19.1 is served, but keeps its RTSP client package-private, and it is not on the app's class
// path): the server's answer to PLAY: its status, the session's time range and where each
// track's RTP stream starts.
package com.google.android.exoplayer2.source.rtsp;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class p_2 {
    public final int status;
    public final r_2 sessionTiming;
    public final ImmutableList<s> trackTimingList;

    public p_2(int status, r_2 sessionTiming, List<? extends s> trackTimingList) {
        this.status = status;
        this.sessionTiming = sessionTiming;
        this.trackTimingList = ImmutableList.copyOf(trackTimingList);
    }
}
