// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a media item of a playlist
// being built.
package com.google.android.exoplayer2.source;

public final class j_2 {
    public final Object item;

    public j_2(Object item) {
        this.item = item;
    }
}
