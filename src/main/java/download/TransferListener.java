/*
 * Callbacks for one transfer: lifecycle events, received size, progress as current and total,
 * resulting file path, and errors.
 */
package download;

public interface TransferListener {

    void onDestroy();

    void onSizeReceived(long length);

    void onResult(String filePath);

    void onStart();

    void onStop();

    void onFinish();

    void onError(Exception e);

    void onProgress(long cur, long total);

}
