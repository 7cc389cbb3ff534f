/*
 * Each source reads from the shared video cache, falls back to the network for missing ranges and
 * writes what it fetches back into the cache.
 */
package playback;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

/** Data sources that stream a video over the network through the shared {@link VideoCache}. */
public final class VideoDataSourceFactory implements DataSource.Factory {
    private final CacheDataSource.Factory factory;

    public VideoDataSourceFactory(Context context) {
        // FLAG_IGNORE_CACHE_ON_ERROR makes a source that hits a cache error serve the rest of the
        // request straight from the network.
        factory = new CacheDataSource.Factory()
                .setCache(VideoCache.getCache(context))
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context.getApplicationContext()))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
