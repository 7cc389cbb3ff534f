// Stand-in for a class of play-services-tasks (the obfuscated task completion source): the
// producer side of a j_2 task.
package com.google.android.gms.tasks;

public class k_2<T> {
    public final j_2<T> a = new j_2<>();

    /** Sets the result; throws if the task has already completed. */
    public void b(T result) {
        if (!a.complete(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Fails the task; throws if the task has already completed. */
    public void a(Exception e) {
        if (!a.complete(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Sets the result unless the task has completed; returns whether it did. */
    public boolean d(T result) {
        return a.complete(result, null);
    }

    /** Fails the task unless it has completed; returns whether it did. */
    public boolean c(Exception e) {
        return a.complete(null, e);
    }
}
