// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): tells the dispatcher's listener that the first frame was rendered
// to the surface.
package com.google.android.gms.internal.ads;

import android.view.Surface;

public final class zzaca implements Runnable {
    private final i0_2 dispatcher;
    public final Surface surface;
    public final long renderTimeMs;

    public zzaca(i0_2 dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        dispatcher.listener.i();
    }
}
