// Stand-in for a type of play-services-tasks (the obfuscated SuccessContinuation): work that runs
// on a task's result and gives the next task.
package com.google.android.gms.tasks;

public interface i_2<T, R> {
    j_2<R> then(T result) throws Exception;
}
