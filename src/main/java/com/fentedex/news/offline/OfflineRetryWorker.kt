/*
 * Hands an offline capacity refresh to WorkManager. enqueue schedules a single unique request that
 * needs a network connection and waits a configured delay. doWork then refreshes the shared
 * OfflineDownloadManager, creating it on first use, unless the app is in the foreground.
 */
package com.fentedex.news.offline

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.ActivityTracker
import config.ConfigManager
import java.util.concurrent.TimeUnit

class OfflineRetryWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        /**
         * Built once, when the companion is first used, so the delay read from
         * "offline_retry_minutes" stays fixed for the process even if the config later changes.
         */
        val retryRequest: OneTimeWorkRequest = run {
            val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            OneTimeWorkRequest.Builder(OfflineRetryWorker::class.java)
                    .setConstraints(constraints)
                    .setInitialDelay(ConfigManager.getInstance().getLong("offline_retry_minutes"), TimeUnit.MINUTES)
                    .build()
        }

        @JvmStatic
        fun enqueue() {
            WorkManager.getInstance(BaseApp.getAppContext())
                    .enqueueUniqueWork(
                            "com.galviza.news.more.OfflineQueryWorker",
                            ExistingWorkPolicy.KEEP, retryRequest)
        }
    }

    override fun doWork(): Result {
        // While the app is in the foreground the run is handed back through retry, so the refresh
        // happens only when the app is not in the foreground.
        if (ActivityTracker.getInstance().isForeground()) {
            return Result.retry()
        }
        // Double-checked creation under the class lock stops two concurrent runs from each
        // building a manager.
        if (OfflineDownloadManager.instance == null) {
            val obj: Class<OfflineDownloadManager> = OfflineDownloadManager::class.java;
            synchronized(obj) {
                if (OfflineDownloadManager.instance == null) {
                    OfflineDownloadManager.instance = OfflineDownloadManager()
                }
            }
        }
        OfflineDownloadManager.instance!!.refreshCapacity()
        return Result.success()
    }
}
