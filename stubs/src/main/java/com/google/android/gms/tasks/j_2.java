// Stand-in for a class of play-services-tasks (the obfuscated task type that the app's own
// remote-config and messaging code uses beside the served Task): a task that completes once,
// with a result or an exception.
package com.google.android.gms.tasks;

public class j_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;

    /** Completes the task once; later calls return false and change nothing. */
    synchronized boolean complete(T value, Exception error) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        exception = error;
        notifyAll();
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /** Whether the task completed with a result. */
    public synchronized boolean p() {
        return complete && exception == null;
    }

    /** The result; throws while the task is running or when it failed. */
    public synchronized T l() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    /** The exception the task failed with, or null. */
    public synchronized Exception k() {
        return exception;
    }
}
