// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a marker type of the app's
// shared callbacks.
package com.google.android.exoplayer2.source.rtsp;

public final class d_2 {
    private d_2() {
    }

    public interface a_2 {
    }
}
