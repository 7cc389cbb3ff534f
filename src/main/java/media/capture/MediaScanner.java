/*
 * Asks the system media scanner to index one file path. Connecting starts in the constructor, and
 * the scan is issued once the connection is up. On completion the connection is closed before the
 * optional callback fires.
 */
package media.capture;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String path;
    public final Callback callback;
    public final MediaScannerConnection connection;

    public MediaScanner(Context context, String path, Callback callback) {
        this.path = path;
        this.callback = callback;
        this.connection = new MediaScannerConnection(context, this);
        this.connection.connect();
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public final void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file.
        this.connection.scanFile(this.path, null);
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public final void onScanCompleted(String scannedPath, Uri uri) {
        this.connection.disconnect();
        if (callback != null) {
            callback.onScanFinished();
        }
    }

    public interface Callback {
        void onScanFinished();
    }
}
