/*
 * Keeps one process-wide download setup, built lazily on the app context: a shared database
 * provider, a media cache and, after initialize, a DownloadManager with its DownloadTracker.
 * initialize indexes downloads in that database and deletes left-over action files. It then makes
 * the manager download through a CacheDataSource over getCache's cache. getInstance does not
 * initialize, so downloadManager and tracker stay null until initialize has run.
 */
package download2;

import com.fentedex.common.BaseApp;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import playback.PlaybackDataSourceFactory;

import java.io.File;
import java.io.IOException;

public final class DownloadCenter {

  public static volatile DownloadCenter instance;
  public DownloadManager downloadManager;
  public DownloadTracker tracker;
  public SimpleCache cache;

  public static StandaloneDatabaseProvider getDatabaseProvider() {
    // Double-checked: the lock and the second test stop two threads from each creating a provider,
    // and the volatile field publishes the finished holder.
    if (DatabaseHolder.instance == null) {
      synchronized (DatabaseHolder.class) {
        if (DatabaseHolder.instance == null) {
          DatabaseHolder.instance =
              new DatabaseHolder(new StandaloneDatabaseProvider(BaseApp.getAppContext()));
        }
      }
    }
    return DatabaseHolder.instance.databaseProvider;
  }

  public static DownloadCenter getInstance() {
    if (instance == null) {
      synchronized (DownloadCenter.class) {
        if (instance == null) {
          instance = new DownloadCenter();
        }
      }
    }
    return instance;
  }

  /**
   * Synchronized so that concurrent first calls share a single cache instead of creating two.
   */
  public synchronized Cache getCache() {
    if (cache == null) {
      cache = PlaybackDataSourceFactory.createCache(BaseApp.getAppContext());
    }
    return cache;
  }

  public synchronized void initialize() {
    // Repeated calls do nothing once the manager exists; the manager and the tracker are set
    // together.
    if (downloadManager == null) {
      DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(getDatabaseProvider());
      loadActionFile("actions", downloadIndex, false);
      loadActionFile("tracked_actions", downloadIndex, true);
      Cache cache = getCache();
      CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
      cacheDataSourceFactory.setCache(cache);
      downloadManager = new DownloadManager(BaseApp.getAppContext(), downloadIndex,
          new DefaultDownloaderFactory(cacheDataSourceFactory));
      tracker =
          new DownloadTracker(BaseApp.getAppContext(), new PlaybackDataSourceFactory(BaseApp.getAppContext()), downloadManager);
    }
  }

  public File downloadDir;

  public void loadActionFile(String file, DefaultDownloadIndex downloadIndex, boolean tracked) {
    try {
      // The directory is resolved once; when external storage is unavailable, getExternalFilesDir
      // returns null and internal storage is used.
      if (downloadDir == null && (downloadDir = BaseApp.getAppContext().getExternalFilesDir(null)) == null) {
        downloadDir = BaseApp.getAppContext().getFilesDir();
      }
      // The served player has no upgrade of the old action files any more: a left-over one is
      // dropped, as the upgrade did once it had read it.
      new File(downloadDir, file).delete();
    } catch (SecurityException ignore) {
    }
  }
}
