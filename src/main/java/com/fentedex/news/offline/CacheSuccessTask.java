/*
 * Runs when a caching batch completes: it takes the batch off the manager's pending count, queues
 * a kind-2 app.floating.OfflineTask on its executor, and adds the batch to today's cached total in
 * preferences.
 */
package com.fentedex.news.offline;

import app.floating.OfflineTask;
import io.reactivex.functions.Action;

public final class CacheSuccessTask implements Action {

  public final int count;
  public final OfflineDownloadManager owner;

  public CacheSuccessTask(OfflineDownloadManager owner, int count) {
    this.owner = owner;
    this.count = count;
  }

  @Override
  public void run() {
    owner.pendingCount = owner.pendingCount >= count ? owner.pendingCount - count : 0;
    OfflineDownloadManager.executor.execute(new OfflineTask(owner, 2));
    int todayCached = OfflineCapacity.getTodayCachedCount();
    // getTodayCachedCount gives 0 after a day change, so 3 new items store 3 rather than adding to
    // yesterday's total.
    todayCached += count;
    OfflineCapacity.prefs.edit()
        .putInt("sp_key_offline_last_day_cached_cnt", todayCached)
        .putLong("sp_key_offline_last_cache_time", System.currentTimeMillis())
        .apply();
  }
}
