/*
 * Immutable pair of a status code and a value; BaseTimeTask uses 0 for success and -1 for failure.
 */
package app.athena.model;

public final class TaskResult<T> {

    public final int code;
    public final T value;

    public TaskResult(int code, T value) {
        this.code = code;
        this.value = value;
    }
}
