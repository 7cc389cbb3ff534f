/*
 * Handles a failed caching request: it calls OfflineRetryWorker.enqueue, logs the error message
 * when there is one, subtracts this batch from the manager's pending count and queues an
 * app.floating.OfflineTask of kind 2 on the manager's executor.
 */
package com.fentedex.news.offline;

import android.util.Log;

import app.floating.OfflineTask;
import io.reactivex.functions.Consumer;

public final class CacheErrorConsumer implements Consumer {

  public final int decrement;
  public final OfflineDownloadManager owner;

  public CacheErrorConsumer(OfflineDownloadManager owner, int total) {
    this.owner = owner;
    this.decrement = total;
  }

  @Override
  public void accept(Object o) {
    Throwable error = (Throwable) o;
    OfflineRetryWorker.enqueue();
    if (error != null && error.getMessage() != null) {
      Log.e("offline", error.getMessage());
    }
    // Clamped at zero: pending 7 with decrement 5 leaves 2, and pending 3 leaves 0.
    owner.pendingCount = owner.pendingCount >= decrement ? owner.pendingCount - decrement : 0;
    OfflineDownloadManager.executor.execute(new OfflineTask(owner, 2));
  }
}
