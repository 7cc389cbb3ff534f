/*
 * Singleton that prefetches the first 300 KiB of video URLs into the shared video cache. preload
 * builds one CacheWriter per URL, stores it in tasks keyed by URL, then hands the URL to an
 * IndexedRunnable on the app executor. PreloadListener removes the entry once the range is cached,
 * and cancel stops a writer, optionally removing it as well.
 */
package app.media.preload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import memory.LruHolder;

import com.fentedex.common.BaseApp;
import com.fentedex.common.network.LoggingEventListener;
import com.fentedex.common.utils.AppExecutors;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import datasource.HttpStreamDataSource;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import playback.VideoCache;

import ui.IndexedRunnable;

import util.FollowButtonListener;

public final class PreloadManager {
    public static volatile PreloadManager instance;

    /**
     * Double-checked locking on the volatile field creates one instance and publishes it fully
     * built.
     */
    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Held for the multi-step changes to tasks made by preload, cancel with remove and
     * PreloadListener.
     */
    public final Object lock = new Object();
    public final Hashtable<String, CacheWriter> tasks;
    /**
     * PreloadListener writes key to url entries into this holder's LRU when a keyed preload
     * completes.
     */
    public final LruHolder urlCache;

    public PreloadManager() {
        this.tasks = new Hashtable<String, CacheWriter>();
        this.urlCache = new LruHolder(0);
    }

    public void cancel(final String url, final boolean remove) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            CacheWriter task = null;
            // Removing the entry lets a later preload of the same url start again. Without removal
            // the stopped writer stays in tasks, so preload keeps returning early for that url.
            if (remove) {
                synchronized (lock) {
                    task = this.tasks.remove(url);
                }
            }else{
                task = this.tasks.get(url);
            }

            if (task != null) {
                task.cancel();
            }
        }catch (final Exception e) {
            Log.e("c", "cancelPreload error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void preload(final String key, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A url that already has a writer in tasks is not preloaded again.
        if (this.tasks.get(url) != null) {
            return;
        }
        synchronized (lock) {
            final Context context = BaseApp.getContext();
            final String userAgent = FollowButtonListener.getUserAgent(context);
            final TimeUnit unit = TimeUnit.SECONDS;
            // A fresh client is built on each call, with 20 second connect, read and write
            // timeouts and logged network events.
            final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20L, unit).readTimeout(20L, unit).writeTimeout(20L, unit)
                    .eventListenerFactory(LoggingEventListener.FACTORY).build();
            final HttpDataSource.RequestProperties requestProperties = new HttpDataSource.RequestProperties();
            final Context applicationContext = context.getApplicationContext();
            // Reads go to the VideoCache cache through FileDataSource and misses go upstream over
            // HTTP, with written data stored through CacheDataSink. Flags are 0 and there is no
            // event listener.
            final CacheDataSource dataSource = new CacheDataSource(VideoCache.getCache(context),
                    new DefaultDataSource(applicationContext, new HttpStreamDataSource(client, userAgent, requestProperties)),
                    new FileDataSource(), new CacheDataSink(VideoCache.cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE), 0, null);
            // 300 * 1024 = 307200 bytes, so only that leading range is fetched and counted as the
            // writer's total.
            final DataSpec dataSpec = new DataSpec.Builder().setUri(Uri.parse(url)).setLength(300 * 1024).build();
            tasks.put(url, new CacheWriter(dataSource, dataSpec, null, new PreloadListener(this, url, true, key)));
        }
        // Executed after the lock is released, so the writer is already in tasks when the runnable
        // starts.
        AppExecutors.getInstance().execute(new IndexedRunnable(4, this, url));
    }

    /**
     * Has no methods; OfflineDownloadTask only checks whether an instance was given.
     */
    public interface PreloadCallback {

    }

}
