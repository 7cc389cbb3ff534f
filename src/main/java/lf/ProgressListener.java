/*
 * A single-method callback for reporting how far a running task has got, as a fraction.
 */
package lf;

/**
 * Told of a task's progress as a fraction from 0 to 1.
 */
public interface ProgressListener {
    void onProgress(float progress);
}
