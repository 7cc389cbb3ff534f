/*
 * Lazily builds one SimpleCache in the app's cache folder. The getter is synchronized so that
 * concurrent first calls cannot create two instances over the same folder.
 */
package playback;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/** The cache that streamed and preloaded videos share: at most 512 MB, the least recently used dropped first. */
public final class VideoCache {
    /**
     * 512 × 1024 × 1024 = 536,870,912 bytes, computed in long arithmetic from the first factor on.
     */
    private static final long MAX_BYTES = 512L * 1024 * 1024;

    /** Null until {@link #getCache} first makes it. */
    public static SimpleCache cache;

    private VideoCache() {
    }

    public static synchronized SimpleCache getCache(Context context) {
        if (cache == null) {
            // The application context is used so the cache never holds on to an activity.
            Context app = context.getApplicationContext();
            cache = new SimpleCache(new File(app.getCacheDir(), "video_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_BYTES), new StandaloneDatabaseProvider(app));
        }
        return cache;
    }
}
