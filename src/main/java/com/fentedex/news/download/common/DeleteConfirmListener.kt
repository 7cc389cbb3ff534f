/*
 * Handles the confirm step of deleting downloads in DownloadCenterActivity. It resets the delete
 * label, reports the click with the launching source, then removes either every task or only the
 * checked ones on background threads.
 */
package com.fentedex.news.download.common

import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.galviza.news.more.ke.R
import com.fentedex.common.utils.ThreadUtils
import download.DownloadManager

class DeleteConfirmListener(private val activity: DownloadCenterActivity) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        activity.tvDeleteAll.text = activity.resources.getString(R.string.delete)
        // A missing extra still yields a string, since toString on null gives "null", and that
        // text is what gets reported.
        val source = activity.intent.getStringExtra("EXTRA_FROM").toString()
        ReportUtils.report(
            Report.Builder()
                .action("download_delete_clk")
                .setSourceType(source)
                .build())

        if (activity.ivSelAll.tag == 1) {
            // Deletion runs on ThreadUtils.execute, not on the calling thread.
            ThreadUtils.execute {
                activity.deleteAllTasks()
            }
        } else {
            // Each checked record gets its own background job that cancels its url in
            // DownloadManager; unchecked rows are left alone.
            for (record in activity.taskAdapter.tasks) {
                if (record.checked) {
                    ThreadUtils.execute {
                        DownloadManager.getInstance(activity).cancel(record.url)
                    }
                }
            }
        }
    }

    override fun onCancel() {
    }
}
