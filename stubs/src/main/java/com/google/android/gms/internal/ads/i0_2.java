// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): hands a video renderer's events to a listener on its handler (a).
package com.google.android.gms.internal.ads;

import android.os.Handler;

public final class i0_2 {
    public final Handler a;
    public final k0_2 listener;

    public i0_2(Handler handler, k0_2 listener) {
        // This stub keeps a null handler when a listener is given, while ExoPlayer's dispatcher
        // rejects a null handler.
        a = listener == null ? null : handler;
        this.listener = listener;
    }
}
