package com.fentedex.news.listening.service;

import com.google.android.exoplayer2.Player;

/**
 * The audio binder's player listener; the fetches of earlier and later playlist items reach the
 * binder through it ({@code this$0}, {@link #getBinder()}).
 */
public abstract class AudioPlayerService$LocalBinder$PlayerListener implements Player.Listener,
        AudioPlayerService.LocalBinder.ExtractorCallback {
    public final AudioPlayerService.LocalBinder this$0;

    protected AudioPlayerService$LocalBinder$PlayerListener(AudioPlayerService.LocalBinder binder) {
        this.this$0 = binder;
    }

    @Override
    public AudioPlayerService.LocalBinder getBinder() {
        return this$0;
    }
}
