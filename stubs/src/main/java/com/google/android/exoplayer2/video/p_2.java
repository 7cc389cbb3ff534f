// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a listener of a video
// renderer's events, and (a_2) the dispatcher that holds it.
package com.google.android.exoplayer2.video;

public interface p_2 {
    void onVideoSizeChanged(VideoSize size);

    /** The decoder was released. */
    void e(String decoderName);

    final class a_2 {
        public final p_2 b;

        public a_2(p_2 listener) {
            b = listener;
        }
    }
}
