// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): the player's state that
// playback-info updates are applied to.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaPeriodId;
import java.util.ArrayList;
import java.util.List;

public class j0_2 {
    /** The playback info: timeline (a), playing period (b), requested (d) and current (s) position. */
    public static final class PlaybackInfo {
        public Timeline a = Timeline.EMPTY;
        public MediaPeriodId b;
        public long d;
        public long s;
    }

    /** A media source of the playlist and its timeline (b). */
    public static final class SourceHolder {
        public Timeline b = Timeline.EMPTY;
    }

    public final List<SourceHolder> l = new ArrayList<>();
    public final Timeline.Period k = new Timeline.Period();
    public int u;
    public int v;
    public boolean w;
    public int x;
    public PlaybackInfo B = new PlaybackInfo();
    public int C = -1;
    public long D;

    /** Makes the given info current. */
    public void Z(PlaybackInfo playbackInfo, int timelineChangeReason, int discontinuityReason,
            boolean seekProcessed, boolean positionDiscontinuity, int playWhenReadyChangeReason,
            long discontinuityPositionMs, int oldMaskingWindowIndex) {
        // Only stores the info here; ExoPlayer's player also compares it with the previous info
        // and notifies listeners using the other arguments.
        B = playbackInfo;
    }
}
