/*
 * Receives CacheWriter progress and, once a persisted download is complete, records key to url in
 * the manager's LRU holder and drops the url's writer from the manager's task table under the
 * manager's lock.
 */
package app.media.preload;

import android.text.TextUtils;
import android.util.LruCache;

import com.google.android.exoplayer2.upstream.cache.CacheWriter;

public final class PreloadListener implements CacheWriter.ProgressListener {

    public final PreloadManager cache;
    public final String url;
    public final boolean persist;
    public final String key;

    public PreloadListener(final PreloadManager cache, final String url, final boolean persist, final String key) {
        this.cache = cache;
        this.url = url;
        this.persist = persist;
        this.key = key;
    }

    @Override
    public void onProgress(final long contentLength, final long bytesCached, final long newBytesCached) {
        // Completion means bytesCached has reached contentLength, for example 307200 of 307200 for
        // a 300 KiB preload. Non-persisting listeners ignore every update.
        if (contentLength == bytesCached && persist) {
            if (!TextUtils.isEmpty(key)) {
                ((LruCache) cache.urlCache.lruCache).put(key, url);
            }
            synchronized (cache.lock) {
                cache.tasks.remove(url);
            }
            return;
        }
    }
}
