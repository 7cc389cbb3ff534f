/*
 * Shares the output stream and the written byte count between chain steps; getOutputStream casts
 * sources, so it throws if anything other than an OutputStream was stored.
 */
package download;

import java.io.OutputStream;

/** Where the chain writes the downloaded bytes, and how many it has written. */
public final class ProgressTracker {
    /** The open file stream; the setup step assigns it, the write step fills it. */
    public Object sources;
    public long written;

    public ProgressTracker(long written) {
        this.written = written;
    }

    public OutputStream getOutputStream() {
        return (OutputStream) sources;
    }
}
