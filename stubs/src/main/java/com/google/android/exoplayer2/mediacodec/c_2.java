// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a decoder (a, its name) and
// the format it decodes.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.Format;

public final class c_2 {
    public final String a;
    public final String mimeType;

    public c_2(String name, String mimeType) {
        a = name;
        this.mimeType = mimeType;
    }

    /** Whether the decoder can decode the format. */
    public boolean c(Format format) {
        return mimeType.equals(format.sampleMimeType);
    }
}
