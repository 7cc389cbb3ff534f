// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a decoder's output buffer,
// handed back to its owner (a_2) when released.
package com.google.android.exoplayer2.decoder;

public class f_2 {
    private final a_2 owner;

    public f_2(a_2 owner) {
        this.owner = owner;
    }

    public void release() {
        owner.a(this);
    }

    /** The owner of output buffers. */
    public interface a_2 {
        void a(f_2 outputBuffer);
    }
}
