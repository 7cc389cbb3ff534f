package app.net.stream;

/**
 * Something whose operation can be aborted.
 */
public interface Abortable {

    /**
     * Returns true if the operation has been aborted.
     */
    boolean isAborted();

}
