// Stand-in for a type of play-services-tasks (the obfuscated Continuation): work that runs when
// a j_2 task completes, whatever its outcome.
package com.google.android.gms.tasks;

public interface c_2<T, R> {
    R then(j_2<T> task) throws Exception;
}
