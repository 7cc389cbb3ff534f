/*
 * Subclasses receive the upload's total size first, then the bytes written so far.
 */
package kotlinx.coroutines.scheduling;

/** An upload's progress callback. */
public abstract class UploadProgressCallback {
    public abstract void onProgress(long totalBytes, long bytesWritten);
}
