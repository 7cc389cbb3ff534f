package app.net.stream;

/**
 * Something holding resources that can be released.
 */
public interface KeyedLocks {
    /**
     * AbortableInputStream closes itself here and passes the call on to a wrapped KeyedLocks.
     */
    void release();
}
