/*
 * For one record position, posts a DownloadRefreshRunnable to the main thread that links the
 * record's URL to a new DownloadStatusObserver on the adapter.
 */
package app.taltadex

import androidx.fragment.app.FragmentActivity
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.adapter.holder.TaltaDexMeViewHolder
import com.fentedex.news.adapter.holder.DownloadRefreshRunnable
import app.download.model.DownloadRecord

class ItemDownloadCheck(
    val items: List<DownloadRecord>,
    val position: Int,
    val activity: FragmentActivity,
    val adapter: TaltaDexMeViewHolder.TaltaDexAdapter
) : Runnable {
    override fun run() {
        // Refresh only records whose status is not 6
        if (items[position].downloadState?.status != 6) {
            val url = items[position].url
            val observer = DownloadStatusObserver(adapter)
            ThreadUtils.postToMain(DownloadRefreshRunnable(url, activity, observer, 1))
        }
    }
}
