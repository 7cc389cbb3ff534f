// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): whether a decoder can be kept
// for a new format.
package com.google.android.exoplayer2.decoder;

public final class e_2 {
    public final String decoderName;
    public final boolean reused;

    public e_2(String decoderName, boolean reused) {
        this.decoderName = decoderName;
        this.reused = reused;
    }
}
