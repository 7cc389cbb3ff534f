/*
 * Background worker that, on each run, looks through the AdManager task list for tasks more than
 * an hour old and, for each one, reads the "more_ad_config" preference and parses it into ad
 * position items. A process-wide static counter records runs, and once it reaches maxRuns the
 * worker cancels its unique work. Exceptions from the refresh are printed and never turn a run
 * into a failure result.
 */
package com.galviza.ad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.AdPositionConfigItem;
import com.fentedex.common.utils.AppPreferences;
import com.google.gson.Gson;
import com.fentedex.news.config.AdPositionTypeToken;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RefreshNativeAdWorker extends Worker {
    /**
     * Static, so the count is shared by every instance in the process and starts again from zero
     * when the process restarts.
     */
    public static int runCount = 0;

    public static int maxRuns = 6;

    public RefreshNativeAdWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context,workerParams);
    }
    public static void refreshAds() {
        CopyOnWriteArrayList<AdTask> adTasks = AdManager.getInstance().tasks;
        if (adTasks == null || adTasks.size() <= 0) {
            return;

        }
        for (AdTask task : adTasks) {
            // Strictly more than 3,600,000 ms, one hour: a task stamped exactly one hour ago is
            // skipped.
            boolean value = System.currentTimeMillis() - task.getTimestamp() > 3600000;
            if (value) {
                String moreConfig = ((AppPreferences) BaseApp.getPreferences()).getString2("more_ad_config");
                if (moreConfig != null && !moreConfig.isEmpty()) {
                    List<AdPositionConfigItem> configItems = new Gson().fromJson(moreConfig, new AdPositionTypeToken().getType());
                    for ( AdPositionConfigItem item: configItems) {
                        item.getGoogleId();
                        throw null;

                    }
                }
            }
        }
    }
    @NonNull
    @Override
    public final Result doWork() {
        // Counted before the refresh, so a run whose refresh throws still uses up one of the runs;
        // with maxRuns at 6, the sixth call in a process cancels.
        runCount++;
        try {
            refreshAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Check if we've reached the max number of runs
        if (runCount >= maxRuns) {
            WorkManager.getInstance(BaseApp.getAppContext()).cancelUniqueWork("com.galviza.ad.RefreshNativeAdWorker");
        }

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
