/*
 * Base class for objects that are both ExoPlayer listeners and extractor callbacks: it stores the
 * LocalBinder passed at construction and returns it from getBinder, and leaves every other
 * callback to subclasses.
 */
package com.fentedex.news.listening.service;

import com.google.android.exoplayer2.Player;

/**
 * The audio binder's player listener; the fetches of earlier and later playlist items reach the
 * binder through it ({@link #getBinder()}). The field is not named this$0: the anonymous subclass
 * in the binder has a synthetic field of that name.
 */
public abstract class AudioPlayerService$LocalBinder$PlayerListener implements Player.Listener,
        AudioPlayerService.LocalBinder.ExtractorCallback {
    public final AudioPlayerService.LocalBinder binder;

    protected AudioPlayerService$LocalBinder$PlayerListener(AudioPlayerService.LocalBinder binder) {
        this.binder = binder;
    }

    @Override
    public AudioPlayerService.LocalBinder getBinder() {
        return binder;
    }
}
