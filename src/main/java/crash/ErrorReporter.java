/*
 * A singleton whose core field sends caught exceptions to the Android error log under one tag, so
 * callers write getInstance().core.logException(error).
 */
package crash;

import android.util.Log;

/** Records errors the app caught but wants seen; they go to the log. */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public final Core core = new Core();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Holds no state, and each call writes one error-level entry with the stack trace.
     */
    public static final class Core {
        public void logException(Throwable error) {
            Log.e("ErrorReporter", "caught error", error);
        }
    }
}
