/*
 * Turns one HTTP response into callbacks on the main thread. handleConnection runs on the worker
 * thread and posts either message 1 through onError or message 0 with readBody's result. The
 * main-thread handler dispatches these, together with the cancel message 6. The finished flag is
 * the state shared by all dispatches, and it also stops progress updates once an outcome has
 * arrived.
 */
package framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receives one HTTP download on its worker thread and hands the outcome to the main thread:
 * message 0 the body (null when it went to a file), 1 a failure, 4 the progress {received, total},
 * 6 a cancel request. Only the first outcome is delivered.
 */
public abstract class ResponseListener {
    /**
     * Volatile because the worker thread reads it in handleConnection, while the main thread sets
     * it on message 6.
     */
    public volatile boolean cancelled;
    /**
     * Read and written only inside handleMessage, so it is confined to the main thread.
     */
    private boolean finished;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                Object[] progress = (Object[]) msg.obj;
                if (!finished) {
                    // The progress array must hold Integers; other types fail this cast.
                    onProgress((Integer) progress[0], (Integer) progress[1]);
                }
                return;
            }
            if (finished) {
                return;
            }
            // Set before the switch, so any message other than 4 ends delivery, even a what value
            // the switch does not handle.
            finished = true;
            switch (msg.what) {
                case 0:
                    deliver((byte[]) msg.obj);
                    break;
                case 1:
                    onFailure((Throwable) msg.obj);
                    break;
                case 6:
                    cancelled = true;
                    onCancel();
                    break;
            }
        }
    };

    public abstract byte[] readBody(HttpURLConnection connection) throws IOException;

    public abstract void onDescLoaded(JSONArray info);

    public abstract void onSuccess();

    public abstract void onFailure(Throwable error);

    public void onProgress(int progress, int total) {
    }

    public void onCancel() {
    }

    /** Runs on the download thread with the opened connection. */
    public void handleConnection(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            onError(code, connection.getHeaderFields(), new IOException("HTTP " + code));
            return;
        }
        byte[] body = readBody(connection);
        // A cancel that arrives during readBody still lets the read finish, but its body is then
        // dropped.
        if (!cancelled) {
            handler.sendMessage(Message.obtain(handler, 0, body));
        }
    }

    /**
     * Overridable; by default it ignores the code and headers and posts only the error as message
     * 1.
     */
    public void onError(int code, Map<String, List<String>> headers, Throwable error) {
        handler.sendMessage(Message.obtain(handler, 1, error));
    }

    private void deliver(byte[] body) {
        // A null body skips parsing and goes straight to onSuccess. A non-null body must be a
        // UTF-8 JSON array, which reaches onDescLoaded before onSuccess.
        if (body != null) {
            try {
                onDescLoaded(new JSONArray(new String(body, StandardCharsets.UTF_8)));
            } catch (JSONException e) {
                // A body that does not parse as an array reports failure, and onSuccess never
                // runs.
                onFailure(e);
                return;
            }
        }
        onSuccess();
    }
}
