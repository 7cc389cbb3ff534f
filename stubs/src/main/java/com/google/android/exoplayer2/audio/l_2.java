// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a listener of an audio
// renderer's events, and (a_2) the dispatcher that holds it.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface l_2 {
    /** Audio output was enabled. */
    void f(DecoderCounters counters);

    /** Audio output was disabled. */
    void r(DecoderCounters counters);

    /** The decoder was released. */
    void h(String decoderName);

    /** The input format is about to change. */
    void b();

    /** The input format changed. */
    void w(Format format, DecoderReuseEvaluation evaluation);

    /**
     * Holds only the listener; ExoPlayer's dispatcher also keeps a handler and posts events to it.
     */
    final class a_2 {
        public final l_2 b;

        public a_2(l_2 listener) {
            b = listener;
        }
    }
}
