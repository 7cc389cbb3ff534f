/*
 * On each DownloadEvent, sets the select-all icon and its tag to 1 when the selected count equals
 * the adapter's task count, and to 0 otherwise, then passes the count to updateDeleteButton. With
 * no tasks and none selected the counts match, so the icon shows as selected.
 */
package app.download.ui

import com.fentedex.news.download.common.DownloadCenterActivity
import com.galviza.news.more.ke.R
import event.DownloadEvent

class ToolbarSelectionUpdater(private val activity: DownloadCenterActivity):(DownloadEvent)->Unit {

    override fun invoke(event: DownloadEvent) {
        val size = activity.selectedCount
        if (size == activity.taskAdapter.tasks.size) {
            activity.ivSelAll.setTag(1)
            activity.ivSelAll.setImageResource(R.drawable.ic_download_sel)
        } else {
            activity.ivSelAll.setTag(0)
            activity.ivSelAll.setImageResource(R.drawable.ic_download_unsel)
        }
        activity.updateDeleteButton(size)
    }
}
