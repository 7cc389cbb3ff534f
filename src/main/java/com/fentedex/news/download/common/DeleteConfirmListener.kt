package com.fentedex.news.download.common

import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.galviza.news.more.ke.R
import p6.ThreadPool

class DeleteConfirmListener(private val activity: DownloadCenterActivity) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        activity.deleteButton().text = activity.resources.getString(R.string.delete)
        val source = activity.reportSource().toString()
        ReportUtils.report(
            Report.Builder()
                .setEn("download_delete_clk")
                .setSt(source)
                .build())

        // A tag of 1 on the select-all button means every task is deleted in one call. Otherwise
        // only selected records are deleted.
        if (activity.selectAllButton().tag == 1) {
            // Deletion runs on ThreadPool, not on the calling thread.
            ThreadPool.execute {
                activity.deleteAllTasks()
            }
        } else {
            for (record in activity.taskAdapter().tasks) {
                if (record.selected) {
                    // Each selected record is deleted as its own pooled job, so completion order
                    // is not fixed.
                    ThreadPool.execute {
                        record.delete()
                    }
                }
            }
        }
    }

    override fun onCancel() {
    }
}
