package download2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.upstream.DataSource;
import com.news.player.download.MyDownloadService;

import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import playback.PlaybackDataSourceFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/** Tracks media that has been downloaded. */
public final class DownloadTracker {
  /** Listens for changes in the tracked downloads. */
  public interface Listener {

    /** Called when the tracked downloads changed. */
    void onDownloadsChanged();
  }

  /**
   * Stored as the application context, so a passed activity is not held for as long as the tracker
   * lives.
   */
  public final Context context;
  public final DataSource.Factory cache;
  /**
   * Copy-on-write, so a listener may add or remove listeners while onDownloadsChanged is being
   * delivered.
   */
  public final CopyOnWriteArraySet<Listener> listeners;
  /**
   * Keyed by Uri. Putting a download whose Uri is already present replaces the earlier entry.
   */
  public final HashMap<Uri, Download> downloads;

  @Nullable public DownloadStarter starter;

  public DownloadTracker(
      Context context, PlaybackDataSourceFactory cache, DownloadManager downloadManager) {
    this.context = context.getApplicationContext();
    this.cache = cache;
    listeners = new CopyOnWriteArraySet<>();
    downloads = new HashMap<>();
    DownloadIndex downloadIndex = downloadManager.getDownloadIndex();
    downloadManager.addListener(new DownloadListener());
    // Fills the map from the stored index once. After that, DownloadListener keeps it current.
    loadDownloads(downloadIndex);
  }

  // Internal methods.
  private void loadDownloads(DownloadIndex downloadIndex) {
    // Asks for downloads in every state; try-with-resources closes the cursor.
    try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
      while (loadedDownloads.moveToNext()) {
        Download download = loadedDownloads.getDownload();
        downloads.put(download.request.uri, download);
      }
    } catch (IOException e) {
      // A failed query is only logged, and the map keeps the rows read before the failure.
      Log.w("DownloadTracker", "Failed to query downloads", e);
    }
  }

  /**
   * Prepares media through a DownloadHelper, then sends an add-download request to
   * MyDownloadService with data attached as UTF-8 bytes.
   */
  public final class DownloadStarter implements DownloadHelper.Callback,
          DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    public final DownloadHelper helper;
    public final String data;

    public DownloadStarter(DownloadHelper helper, String data) {
      this.helper = helper;
      this.data = data;
      // Registers this as the helper's callback and starts preparing the media.
      helper.prepare(this);
    }

    @Override
    public final void onPrepared(DownloadHelper helper) {
      // A request is built for every prepared helper: a whole file (no periods), or the tracks
      // the helper selected in each period of a stream.
      DownloadRequest request = helper.getDownloadRequest(Util.getUtf8Bytes(this.data));
      // Any failure to start the service is swallowed, and the release below still runs.
      try {
        context.startService(new Intent(context, MyDownloadService.class)
            .setAction("com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD")
            .putExtra("foreground", false)
            .putExtra("download_request", request)
            .putExtra("stop_reason", 0));
      } catch (Throwable t) {
      }
      // onDismiss performs the same release, and a second release does nothing.
      helper.release();
    }

    /**
     * Failure is only logged. The helper is not released here.
     */
    @Override
    public final void onPrepareError(DownloadHelper helper, IOException e) {
      Log.e("DownloadTracker", "Failed to start download", e);
    }

    // DialogInterface.OnClickListener
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    // DialogInterface.OnDismissListener
    @Override
    public final void onDismiss(DialogInterface dialog) {
      helper.release();
    }
  }

  /**
   * Mirrors manager changes into downloads and notifies every listener. The other callbacks do
   * nothing.
   */
  public final class DownloadListener implements DownloadManager.Listener {

    /**
     * Overwrites any entry with the same Uri, so listeners see the latest state.
     */
    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
      downloads.put(download.request.uri, download);
      for (Listener listener : listeners) {
        listener.onDownloadsChanged();
      }
    }

    /**
     * Listeners are notified even when no entry for that Uri was present.
     */
    @Override
    public final void onDownloadRemoved(DownloadManager downloadManager, Download download) {
      downloads.remove(download.request.uri);
      for (Listener listener : listeners) {
        listener.onDownloadsChanged();
      }
    }
  }

}
