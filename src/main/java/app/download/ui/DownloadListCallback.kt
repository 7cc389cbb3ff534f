/*
 * Receives a freshly loaded list of download records and resets the download center's selection
 * controls around it. An empty list clears the adapter and shows the empty-state group on the
 * calling thread. A non-empty list goes to a background DispatchRunnable kind 0, which enriches
 * each record and posts the list back to fill the adapter.
 */
package app.download.ui

import android.view.View
import androidx.constraintlayout.widget.Group
import app.download.model.DownloadRecord
import app.function.Function1
import com.fentedex.news.chat.DispatchRunnable as ChatRunnable
import com.fentedex.news.download.common.DownloadCenterActivity
import com.galviza.news.more.ke.R
import executor.TaskExecutor

class DownloadListCallback(private val activity: DownloadCenterActivity) : Function1<List<DownloadRecord>, Unit> {
    override fun invoke(list: List<DownloadRecord>) {
        activity.loadingView.postDelayed(ChatRunnable(activity, 1), 300)

        // 更新 "全选" 控件状态
        activity.updateDeleteButton(0)
        // The tag 0 and the unselected icon put the select-all control back to its unselected
        // state for every new list.
        activity.ivSelAll.tag = 0
        activity.ivSelAll.setImageResource(R.drawable.ic_download_unsel)

        if (list.isEmpty()) {
            activity.ivDeleteAllCheck.visibility = View.GONE
            activity.tvCancel.visibility = View.GONE
            activity.rlBottomBar.visibility = View.GONE
        } else {
            // The delete-all icon is reshown only when both it and the cancel label are hidden, so
            // a visible cancel label keeps the icon as it is.
            if (activity.ivDeleteAllCheck.visibility == View.GONE && activity.tvCancel.visibility == View.GONE) {
                activity.ivDeleteAllCheck.visibility = View.VISIBLE
            }
        }

        // Only the empty case touches the adapter here, and the non-empty case fills it later from
        // the main thread.
        if (list.isNotEmpty()) {
            TaskExecutor.execute(DispatchRunnable(0, list, activity))
        } else {
            activity.taskAdapter.apply {
                tasks.clear()
                notifyDataSetChanged()
            }
            (activity.gpEmpty as Group).visibility = View.VISIBLE
        }
        return Unit
    }
}
