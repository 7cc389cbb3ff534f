/*
 * Background job that looks up the URL's CacheWriter in the manager's table and runs it.
 */
package ui;

import android.util.Log;

import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import app.media.preload.PreloadManager;

/**
 * Runs the preload of one URL off the main thread: its CacheWriter fills the cache, and a writer
 * that fails or is cancelled is dropped from the table so the URL can be preloaded again. The
 * action number is the caller's tag for this job (4).
 */
public final class IndexedRunnable implements Runnable {

    private final PreloadManager manager;
    private final String url;

    public IndexedRunnable(int action, PreloadManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        CacheWriter writer = manager.tasks.get(url);
        // A URL with no entry in the table is skipped.
        if (writer == null) {
            return;
        }
        try {
            // cache() blocks until the data is written, which is why this runs off the main
            // thread; on success the writer stays in the table.
            writer.cache();
        } catch (Exception e) {
            Log.w("PreloadManager", "preload of " + url + " ended: " + e.getMessage());
            // Removal holds the manager's lock, so it is serialized with any other code that takes
            // that lock.
            synchronized (manager.lock) {
                manager.tasks.remove(url);
            }
        }
    }
}
