/*
 * Builds a fixed pool of caption output buffers when constructed, with every buffer given the same
 * DelegatingCallback that wraps this decoder as its owner.
 */
package captions;

import com.fentedex.news.widget.DelegatingCallback;
import com.google.android.exoplayer2.decoder.f_2;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.ArrayDeque;

/**
 * A caption decoder's pool of output buffers. A released buffer goes back through its owner,
 * which clears it and returns it to {@link #availableOutputBuffers}.
 */
public class CaptionDecoder {
    public final ArrayDeque<CaptionOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    /**
     * The pool size is set here once, and a count of 0 or less leaves the deque empty.
     */
    public CaptionDecoder(int outputBufferCount) {
        // One owner is shared by all the buffers, so every release is routed to this decoder.
        DelegatingCallback owner = new DelegatingCallback(this);
        for (int i = 0; i < outputBufferCount; i++) {
            availableOutputBuffers.add(new CaptionOutputBuffer(owner));
        }
    }

    /** One decoded caption and its buffer flags. */
    public static final class CaptionOutputBuffer extends f_2 {
        public int flags;
        public Subtitle subtitle;

        public CaptionOutputBuffer(a_2 owner) {
            super(owner);
        }
    }
}
