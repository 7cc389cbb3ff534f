package app.anr;

import java.io.Serializable;

public class AnrError extends Error {

    public static final int NONE = 0;


    @Override
    public Throwable fillInStackTrace() {
        // The error's own frames are left empty; the frozen thread's frames travel in the snapshot
        // chain passed as the cause.
        setStackTrace(new StackTraceElement[]{});
        return this;
    }

    public AnrError(final ThreadSnapshot.SnapshotThrowable snapshot, final long elapsedMs) {
        super("Application Not Responding for at least "+elapsedMs+" ms.", snapshot);
    }

    public static String describeThread(final Thread t) {
        return t.getName() + " (state = " + t.getState() + ")";
    }

    /**
     * An immutable object representing a snapshot of the current stack trace of a given thread.
     */
    public static final class ThreadSnapshot implements Serializable {

        public final String message;
        public final StackTraceElement[] stackTrace;

        public ThreadSnapshot(String message, StackTraceElement[] stackTrace) {
            this.message = message;
            this.stackTrace = stackTrace;
        }

        /**
         * A backing Throwable whose sole purpose is to provide a stack trace used when logging or
         * dumping this object with other clients.
         */
        public final class SnapshotThrowable extends Throwable {

            /**
             * As an inner class it reads the enclosing snapshot's message and stackTrace; cause
             * links the next snapshot in the chain.
             */
            public SnapshotThrowable(final SnapshotThrowable cause) {
                super(message, cause);
            }

            @Override
            public final Throwable fillInStackTrace() {
                // Reports the captured thread's frames instead of those of the thread that creates
                // this throwable.
                setStackTrace(stackTrace);
                return this;
            }

            @Override
            public final String toString() {
                return (message != null) ? message : "";
            }
        }
    }
}
