package com.fentedex.news.offline;

import com.fentedex.news.network.ApiService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.fentedex.common.network.ApiClient;
import app.country.CountryManager;
import config.ConfigManager;
import app.task.DispatchRunnable;

/**
 * Runs the offline caching work on a single-thread {@link ExecutorService}, so that shared
 * state is touched by one task at a time.
 */
public final class OfflineDownloadManager {
  public static OfflineDownloadManager instance;

  /** Single worker thread, tasks run one at a time. */
  public static final ExecutorService executor = Executors.newFixedThreadPool(1);

  /**
   * Lowered by the cache callbacks after each batch, floored at zero.
   */
  public int pendingCount = 0;
  public final ApiService apiService = ApiClient.createService(ApiService.class);
  public final androidx.core.os.ReportHelpers cancelSignal = new androidx.core.os.ReportHelpers();

  public void refreshCapacity() {
    // With the saved country code "none", neither capacity adjustment nor the step-4 task runs.
    if ("none".equals(CountryManager.getSavedCountryCode())) {
      return;
    }
    // Must come before getCapacity so the read sees the capacity just written through apply.
    OfflineCapacity.adjustCapacity();
    int capacity = OfflineCapacity.getCapacity();
    int cached = OfflineCapacity.getTodayCachedCount();
    int max = (int) ConfigManager.getInstance().getLong("offline_daily_max_cnt");
    String format = "capacity: %d, today cache: %d, today limit: %d";
    String record1 = String.format(format, capacity, cached, max);
    // Runs on the single worker, after any tasks already queued.
    executor.execute(new DispatchRunnable(this, 4));
  }

  public static boolean isSkippableCode(int code) {
    return code == 0 || code == 7 || code == 1 || code == 2 || code == 3;
  }

  public static boolean isRetryableCode(int code) {
    return code == 15
        || code == 150
        || code == 7000
        || code == 16;
  }
}
