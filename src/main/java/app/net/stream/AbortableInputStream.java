/*
 * Checks the SDK runtime's abort flag before each delegated stream call. When the flag is set, it
 * passes the abort down through any nested AbortableInputStream and throws AbortedException.
 * isAborted and release delegate to the wrapped stream when it implements Abortable or KeyedLocks,
 * so a chain of wrappers behaves as one stream.
 */
package app.net.stream;

import com.amazonaws.AbortedException;
import com.amazonaws.util.SdkRuntime;

import app.util.log.TagLogger;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Input stream wrapper that checks for an abort request before delegating each call to the wrapped stream.
 */
public class AbortableInputStream extends FilterInputStream implements Abortable, KeyedLocks {

    public AbortableInputStream(InputStream in) {
        super(in);
    }

    @Override
    public boolean isAborted() {
        if (in instanceof Abortable) {
            return ((Abortable) in).isAborted();
        }
        return false;
    }

    @Override
    public int available() throws IOException {
        checkAbort();
        return in.available();
    }

    /** Passes the abort on to a wrapped AbortableInputStream. */
    public void abortStreams() {
        if (in instanceof AbortableInputStream) {
            ((AbortableInputStream) in).abortStreams();
        }
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream is closed before the abort check, so on abort it is still closed and
        // then the exception is thrown.
        in.close();
        checkAbort();
    }

    public final void checkAbort() {
        // AbortedException is unchecked, so callers of checkAbort need no throws clause.
        if (SdkRuntime.shouldAbort()) {
            abortStreams();
            throw new AbortedException();
        }
    }

    @Override
    public final synchronized void mark(int readlimit) {
        checkAbort();
        in.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        checkAbort();
        return in.markSupported();
    }

    @Override
    public final int read() throws IOException {
        checkAbort();
        return in.read();
    }

    @Override
    public final void release() {
        // An IOException from close is only logged, and only when FINE is loggable for the
        // logger's tag. An AbortedException from close is not caught, so it skips the release of
        // the wrapped stream.
        try {
            close();
        } catch (IOException e) {
            TagLogger log = LoggerHolder.LOG;
            if (Logger.getLogger(log.tag).isLoggable(Level.FINE)) {
                log.logError("Ignore failure in closing the Closeable", e);
            }
        }

        if (in instanceof KeyedLocks) {
            ((KeyedLocks) in).release();
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        checkAbort();
        in.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        checkAbort();
        return in.skip(n);
    }

    /**
     * FilterInputStream.read(byte[]) routes to this method, so the one-argument form is checked
     * too.
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        checkAbort();
        return in.read(b, off, len);
    }

}
