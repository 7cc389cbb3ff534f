package com.amazonaws;

/**
 * Unchecked base type, so SDK errors need no throws clauses.
 */
public class SdkBaseException extends RuntimeException {

    /**
     * Message-only constructor. The cause stays unset.
     */
    public SdkBaseException(String message) {
        super(message);
    }

    /**
     * Constructs a new SdkBaseException with the specified message and
     * exception indicating the root cause.
     *
     * @param message
     *            An error message describing why this exception was thrown.
     * @param t
     *            The underlying cause of this exception.
     */
    public SdkBaseException(String message, Throwable t) {
        super(message, t);
    }

    /**
     * Constructs a new SdkBaseException with the specified underlying cause but
     * no error message.
     *
     * @param t
     *            The underlying cause of this exception.
     */
    public SdkBaseException(Throwable t) {
        super(t);
    }

}
