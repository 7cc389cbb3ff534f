/*
 * Holds the state of one download and passes each step of its chain on to the listeners. The
 * Builder supplies the url, which becomes the key, and the destination, which defaults to a file
 * in the app's download folder. updateProgress stores the lengths, feeds a per-url speed into
 * DownloadManager.speedMap and notifies every listener. onStart clears finished and error, and
 * onMessage sets finished. The progress and outcome fields are volatile, so a write made by the
 * downloading thread is visible to readers on other threads. The listener list is copy-on-write,
 * so a listener can be added or removed while a notify loop is running.
 */
package download.task;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import com.fentedex.common.BaseApp;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import download.DownloadListener;
import download.DownloadManager;

/**
 * One file to download: its url (the key), where it goes, and the listeners that hear how it
 * goes. The chain reports through the on* and update* methods.
 */
public class DownloadTask {
    /**
     * The builder's url; it is also the key under which updateProgress stores the speed in
     * DownloadManager.speedMap.
     */
    public final String key;
    /** The file name, which also tags the stored record. */
    public final String tag;
    /** The file the download is written to. */
    public final Uri uri;
    /**
     * The builder's own map, assigned rather than copied, so the task and its builder share one
     * map.
     */
    public final HashMap<String, Object> extras;
    public final int priority;
    public final int maxRetryCount;
    public final int bufferSize;
    public final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The current and total byte counts as last passed to updateProgress.
     */
    public volatile long currentLength;
    public volatile long totalLength;
    /** Bytes read by the last pass, and the total a pass expects to read. */
    public volatile long lastRead;
    public volatile long expectedLength;
    public volatile String message;
    public volatile Exception error;
    public volatile boolean finished;
    /**
     * The start of the current speed window in elapsedRealtime milliseconds; 0 means no update has
     * come in yet.
     */
    private long speedSince;
    /**
     * Bytes counted since speedSince; reset each time a speed is published.
     */
    private long speedBytes;

    public DownloadTask(Builder builder) {
        this.key = builder.url;
        this.tag = builder.fileName;
        // When no uri is given, the file is named after fileName inside downloadDirectory().
        this.uri = builder.uri != null ? builder.uri : Uri.fromFile(new File(downloadDirectory(), builder.fileName));
        this.extras = builder.extras;
        this.priority = builder.priority;
        this.maxRetryCount = builder.maxRetryCount;
        this.bufferSize = builder.bufferSize;
        // The builder's listeners are added directly, so onAttach is not called for them; only
        // addListener calls it.
        listeners.addAll(builder.listeners);
    }

    /** The app's own download folder, on external storage when there is one. */
    static File downloadDirectory() {
        Context context = BaseApp.getAppContext();
        File dir = context.getExternalFilesDir("download");
        // getExternalFilesDir returns null when external storage is unavailable, and the code then
        // falls back to a "download" folder under internal storage.
        return dir != null ? dir : new File(context.getFilesDir(), "download");
    }

    public void addListener(DownloadListener listener) {
        // addIfAbsent ignores a duplicate, so onAttach fires only once for each listener; a null
        // listener is ignored.
        if (listener != null && listeners.addIfAbsent(listener)) {
            listener.onAttach(this);
        }
    }

    public void removeListener(DownloadListener listener) {
        // onDetach fires only if the listener was actually in the list.
        if (listener != null && listeners.remove(listener)) {
            listener.onDetach(this);
        }
    }

    public void onStart() {
        // The flags are reset before the listeners run, so they never see the outcome of an
        // earlier run.
        finished = false;
        error = null;
        for (DownloadListener listener : listeners) {
            listener.onStart(this);
        }
    }

    public void onStop() {
        for (DownloadListener listener : listeners) {
            listener.onStop(this);
        }
    }

    public void onError(Exception e) {
        error = e;
        for (DownloadListener listener : listeners) {
            listener.onStop(this);
        }
    }

    /** The chain of this task is over, whatever its outcome. */
    public void onDestroy() {
        for (DownloadListener listener : listeners) {
            listener.onPause(this);
        }
    }

    /** The task was handed to the workers; an earlier outcome no longer holds. */
    public void onFinish() {
        finished = false;
    }

    public void updateProgress(long current, long total, long read) {
        currentLength = current;
        totalLength = total;
        lastRead = read;
        // The speed shown for the url is measured over about a second of reads
        long now = SystemClock.elapsedRealtime();
        // The first update opens the window, so the first speed is published at least one second
        // after the first read.
        if (speedSince == 0L) {
            speedSince = now;
        }
        // A negative read is counted as 0, so it cannot lower the byte total.
        speedBytes += Math.max(read, 0L);
        if (now - speedSince >= 1000L) {
            // Gives KB/s. For example, 2048 bytes read over 1000 ms gives 2048*1000/1024/1000 = 2.
            DownloadManager.speedMap.put(key, speedBytes * 1000L / 1024L / (now - speedSince));
            speedSince = now;
            speedBytes = 0L;
        }
        // Listeners are told after the fields and the speed are updated, so they read the new
        // values.
        for (DownloadListener listener : listeners) {
            listener.onResume(this);
        }
    }

    public void onWaiting(long expected) {
        expectedLength = expected;
    }

    /** The whole file is in place. */
    public void onMessage(String message) {
        this.message = message;
        finished = true;
    }

    /**
     * Defaults: priority 0, 3 retries and an 8 KiB buffer.
     */
    public static final class Builder {
        public final String url;
        public String fileName;
        public final HashMap<String, Object> extras = new HashMap<>();
        public final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();
        public Uri uri;
        public int priority;
        public int maxRetryCount = 3;
        public int bufferSize = 8 * 1024;

        public Builder(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        /** A download into the given file; its name stays that file's. */
        public Builder(String url, Uri uri) {
            // The file name is taken from the uri's last path segment.
            this(url, uri.getLastPathSegment());
            this.uri = uri;
        }
    }
}
