/*
 * Runs one offline download of a URL into the offline cache on the calling thread, with progress
 * sent to a PreloadListener built with persist false. Any exception is logged and, when a retry
 * callback was supplied, a retry worker is enqueued; the callback itself is never invoked.
 */
package app.media.preload;

import android.net.Uri;
import android.util.Log;

import com.fentedex.common.BaseApp;
import com.fentedex.news.offline.OfflineRetryWorker;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import playback.OfflineDataSourceFactory;

public final class OfflineDownloadTask implements Runnable {

    public final PreloadManager manager;
    public final String url;
    public final String key;
    public final PreloadManager.PreloadCallback retryCallback;

    public OfflineDownloadTask(final PreloadManager manager, final String url, final String key, final PreloadManager.PreloadCallback retryCallback) {
        this.manager = manager;
        this.url = url;
        this.key = key;
        this.retryCallback = retryCallback;
    }

    @Override
    public void run() {
        try {
            final OfflineDataSourceFactory cacheFactory = new OfflineDataSourceFactory(BaseApp.getContext());
            CacheDataSource dataSource = (CacheDataSource) cacheFactory.createDataSource();
            DataSpec dataSpec = new DataSpec.Builder().setUri(Uri.parse(url)).build();
            // The DataSpec has no length, so cache() blocks until the whole resource is written.
            // With persist false the listener neither records the key nor touches the manager's
            // task table.
            new CacheWriter(dataSource, dataSpec, null, new PreloadListener(manager, url, false, key)).cache();
        } catch (final Exception e) {
            Log.e("c", "downloadOffline error: " + e.getMessage());
            e.printStackTrace();
            // Only the null-ness of retryCallback matters: it is the sole switch for scheduling a
            // retry.
            if (retryCallback != null) {
                OfflineRetryWorker.enqueue();
            }
        }
    }

}
