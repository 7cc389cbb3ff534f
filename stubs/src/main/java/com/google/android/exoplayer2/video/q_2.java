// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a video's size.
package com.google.android.exoplayer2.video;

public final class q_2 {
    public final int width;
    public final int height;

    public q_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
