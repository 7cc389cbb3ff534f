/*
 * Background step that prepares the me-page download list. It takes at most the first ten records
 * and looks up each one's task state from the DAO. It then posts the results to the main thread
 * through DownloadRefreshRunnable, where LiveData observation and adapter updates happen.
 */
package com.fentedex.news.adapter.holder

import com.fentedex.common.BaseApp
import com.fentedex.common.utils.ThreadUtils
import download.DownloadManager
import app.download.model.DownloadRecord

class DownloadSortRunnable(
    @JvmField val items : List<DownloadRecord>,
    @JvmField val holder: TaltaDexMeViewHolder,
    @JvmField val adapter: TaltaDexMeViewHolder.TaltaDexAdapter
) : Runnable {

    override fun run() {
        // Caps the work at ten: 15 records give 10 and 4 records give 4.
        val url = if (items.size > 10) 10 else items.size
        val finalItems = ArrayList<DownloadRecord>()
        for (i in 0 until url) {
           val record = items[i]
            // The lookup overwrites downloadState on the caller's own record, so finalItems holds
            // these same updated instances.
            record.downloadState = DownloadManager.getInstance(BaseApp.getAppContext()).taskDao.getByUrl(record.url)
            if(record.downloadState==null || record.downloadState!!.status!=6){
                // Keep this item updated while its task status isn't 6
                ThreadUtils.postToMain(
                    DownloadRefreshRunnable(
                        record.url,
                        holder.activity,
                        AdapterChangeObserver(adapter),
                        1
                    )
                )
            }
            finalItems.add(items[i])
        }

        // This is posted after the per-item observer runnables, so on the main queue those
        // observers register before the list is installed.
        ThreadUtils.postToMain(DownloadRefreshRunnable(finalItems, holder, adapter, 0))
    }
}
