/*
 * Has two separate roles. Instances make plain default data sources with no cache, and the static
 * createCache builds the downloads' SimpleCache on disk.
 */
package playback;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/** Data sources that read a video to be downloaded straight from the network; and the downloads' own cache. */
public final class PlaybackDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory upstream;

    public PlaybackDataSourceFactory(Context context) {
        upstream = new DefaultDataSource.Factory(context.getApplicationContext());
    }

    @Override
    public DataSource createDataSource() {
        return upstream.createDataSource();
    }

    /**
     * The cache downloaded videos are kept in, never evicted, under the app's external files
     * (or internal files when there is no external storage). Make it once a process.
     */
    public static SimpleCache createCache(Context context) {
        Context app = context.getApplicationContext();
        // getExternalFilesDir(null) is null when shared storage is not mounted, hence the fallback
        // to internal storage. Either folder gets a downloads subfolder.
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        // SimpleCache locks its folder, so a second instance over the same folder in one process
        // throws. NoOpCacheEvictor keeps every file until it is removed explicitly.
        return new SimpleCache(new File(dir, "downloads"), new NoOpCacheEvictor(), new StandaloneDatabaseProvider(app));
    }
}
