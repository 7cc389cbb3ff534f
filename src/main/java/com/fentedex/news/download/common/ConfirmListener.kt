/*
 * onConfirm stops the download by its URL. It then removes the record from the task list only if
 * the adapter is a DownloadTaskAdapter that still holds the record, and notifies just that row.
 * onCancel does nothing.
 */
package com.fentedex.news.download.common

import app.download.model.DownloadRecord
import download.DownloadManager

/**
 * Confirms deleting one download row: the download stops and its record leaves the list.
 */
class ConfirmListener(private val holder: CommonViewHolder, private val record: DownloadRecord) :
    ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        DownloadManager.getInstance(holder.context).cancel(record.url)
        val adapter = holder.adapter
        if (adapter is DownloadTaskAdapter) {
            // indexOf compares with equals. A record that is already gone gives -1, and the list
            // is left alone.
            val index = adapter.tasks.indexOf(record)
            if (index >= 0) {
                adapter.tasks.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
    }

    override fun onCancel() {
    }
}
