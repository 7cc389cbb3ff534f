/*
 * Wraps the download manager's cache in a CacheDataSource. Reads are served from cached bytes, and
 * anything missing is fetched through a default source and written into the same cache.
 */
package playback;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import download2.DownloadCenter;

/** Data sources that read and write videos kept for offline reading, in the downloads' cache. */
public final class OfflineDataSourceFactory implements DataSource.Factory {
    private final CacheDataSource.Factory factory;

    public OfflineDataSourceFactory(Context context) {
        factory = new CacheDataSource.Factory()
                .setCache(DownloadCenter.getInstance().getCache())
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context.getApplicationContext()));
    }

    @Override
    public DataSource createDataSource() {
        // Each call makes a new source over the one shared cache.
        return factory.createDataSource();
    }
}
