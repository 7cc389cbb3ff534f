/*
 * Immutable holder that pairs a log message with an optional throwable and its format arguments;
 * the args array is stored as given, not copied.
 */
package app.naming;

public final class LogEntry {
    public final String message;
    public final Throwable throwable;
    public final Object[] args;

    public LogEntry(Throwable throwable, String message, Object[] args) {
        this.message = message;
        this.throwable = throwable;
        this.args = args;
    }
}
