// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a media source, and (a_2) a
// caller told about it.
package com.google.android.exoplayer2.source;

public interface m_2 {
    /** Told about a media source: the type the app's callbacks implement. */
    interface a_2 {
    }
}
