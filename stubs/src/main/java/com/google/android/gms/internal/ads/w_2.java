// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): a video renderer: its surface (i1), event dispatcher (b1) and
// whether the first frame has been rendered (k1).
package com.google.android.gms.internal.ads;

import android.view.Surface;

public class w_2 {
    public Surface i1;
    public final i0_2 b1;
    public boolean k1;
    private int droppedFrames;
    private int skippedFrames;

    public w_2(i0_2 dispatcher) {
        b1 = dispatcher;
    }

    /** Counts dropped and skipped frames. */
    public void r0(int dropped, int skipped) {
        droppedFrames += dropped;
        skippedFrames += skipped;
    }
}
