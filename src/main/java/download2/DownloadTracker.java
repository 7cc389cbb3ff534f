package download2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.s;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.collect.ImmutableList;
import com.news.player.download.MyDownloadService;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import playback.PlaybackDataSourceFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
    s downloadIndex = downloadManager.b;
    downloadManager.e.add(new DownloadListener());
    // Fills the map from the stored index once. After that, DownloadListener keeps it current.
    loadDownloads(downloadIndex);
  }

  // Internal methods.
  private void loadDownloads(s downloadIndex) {
    // The cast throws ClassCastException for any other index type. An empty state array asks for
    // downloads in every state, and try-with-resources closes the cursor.
    try (DefaultDownloadIndex.DownloadCursorImpl loadedDownloads =
        ((DefaultDownloadIndex) downloadIndex).getDownloads(new int[0])) {
      while (true) {
        // Moves the cursor to the next row, stopping after the last one.
        Cursor cursor = loadedDownloads.a;
        // A fresh cursor sits at position -1, so the first step lands on row 0.
        if (!cursor.moveToPosition(cursor.getPosition() + 1)) {
          break;
        }
        Download download = DefaultDownloadIndex.getDownloadForCurrentRow(loadedDownloads.a);
        downloads.put(download.a.b, download);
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
  public final class DownloadStarter implements DownloadHelper.a_2,
          DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    public final DownloadHelper helper;
    public final String data;

    public DownloadStarter(DownloadHelper helper, String data) {
      this.helper = helper;
      this.data = data;
      // Registers this as the helper's callback and starts preparing the media.
      Assertions.checkState(helper.h == null);
      helper.h = this;
      MediaSource mediaSource = helper.b;
      if (mediaSource != null) {
        helper.i = new DownloadHelper.MediaPreparer(mediaSource, helper);
      } else {
        // Posted rather than called directly, so a(...) runs only after this constructor has
        // finished.
        helper.f.post(() -> a(helper));
      }
    }

    @Override
    public final void a(DownloadHelper helper) {
      int periodCount;
      if (helper.b == null) {
        periodCount = 0;
      } else {
        Assertions.checkState(helper.g);
        periodCount = helper.j.length;
      }
      // A request is built only when the helper reports zero periods.
      if (periodCount == 0) {
        byte[] data = Util.getUtf8Bytes(this.data);
        DownloadHelper downloadHelper = this.helper;
        MediaItem.f_2 properties = downloadHelper.a;
        String id = properties.a.toString();
        Uri uri = properties.a;
        String mimeType = properties.b;
        byte[] keySetId = null;
        MediaItem.d_2 drmConfiguration = properties.c;
        if (drmConfiguration != null) {
          byte[] drmKeySetId = drmConfiguration.h;
          if (drmKeySetId != null) {
            // Copied so the request does not share the configuration's array.
            keySetId = Arrays.copyOf(drmKeySetId, drmKeySetId.length);
          }
        }
        String customCacheKey = properties.f;
        DownloadRequest request;
        if (downloadHelper.b == null) {
          // Without a media source there is nothing to select, so the request carries no stream
          // keys.
          request = new DownloadRequest(id, uri, mimeType, ImmutableList.of(), keySetId, customCacheKey, data);
        } else {
          Assertions.checkState(downloadHelper.g);
          ArrayList streamKeys = new ArrayList<>();
          ArrayList trackSelections = new ArrayList<>();
          int length = downloadHelper.l.length;
          for (int periodIndex = 0; periodIndex < length; periodIndex++) {
            // Cleared for each period, so one period's stream keys are never built from another
            // period's selections.
            trackSelections.clear();
            int rendererCount = downloadHelper.l[periodIndex].length;
            for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
              trackSelections.addAll(downloadHelper.l[periodIndex][rendererIndex]);
            }
            streamKeys.addAll(downloadHelper.i.i[periodIndex].k(trackSelections));
          }
          request = new DownloadRequest(id, uri, mimeType, streamKeys, keySetId, customCacheKey, data);
        }
        // Any failure to start the service is swallowed, and the release below still runs.
        try {
          context.startService(new Intent(context, MyDownloadService.class)
              .setAction("com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD")
              .putExtra("foreground", false)
              .putExtra("download_request", request)
              .putExtra("stop_reason", 0));
        } catch (Throwable t) {
        }
        // Releases the media preparer once.
        DownloadHelper.MediaPreparer preparer = downloadHelper.i;
        // onDismiss performs the same guarded release, and whichever runs first does the work.
        if (preparer != null && !preparer.j) {
          preparer.j = true;
          preparer.g.sendEmptyMessage(3);
        }
      }
    }

    /**
     * Failure is only logged. The preparer is not released here.
     */
    @Override
    public final void b(IOException e) {
      Log.e("DownloadTracker", "Failed to start download", e);
    }

    // DialogInterface.OnClickListener
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    // DialogInterface.OnDismissListener
    @Override
    public final void onDismiss(DialogInterface dialog) {
      // Dismissing the dialog releases the preparer unless a(...) already did.
      DownloadHelper.MediaPreparer preparer = helper.i;
      if (preparer != null && !preparer.j) {
        preparer.j = true;
        preparer.g.sendEmptyMessage(3);
      }
    }
  }

  /**
   * Mirrors manager changes into downloads and notifies every listener. The other callbacks do
   * nothing.
   */
  public final class DownloadListener implements DownloadManager.d_2 {

    @Override
    public final void g(DownloadManager downloadManager) {
    }

    /**
     * Overwrites any entry with the same Uri, so listeners see the latest state.
     */
    @Override
    public final void b(Download download) {
      downloads.put(download.a.b, download);
      for (Listener listener : listeners) {
        listener.onDownloadsChanged();
      }
    }

    /**
     * Listeners are notified even when no entry for that Uri was present.
     */
    @Override
    public final void e(Download download) {
      downloads.remove(download.a.b);
      for (Listener listener : listeners) {
        listener.onDownloadsChanged();
      }
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void a(DownloadManager manager, boolean downloadsPaused) {

    }

    @Override
    public final void f() {
    }
  }

}
