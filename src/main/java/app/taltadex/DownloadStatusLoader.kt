/*
 * For up to ten records, stores each one's task, looked up by URL, in downloadState. Posts an
 * ItemDownloadCheck per record to the main thread, then one EmptyViewUpdater with the handled
 * records.
 */
package app.taltadex

import androidx.fragment.app.FragmentActivity
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.adapter.holder.TaltaDexMeViewHolder
import com.fentedex.news.widget.loadsir.customcallback.PostListEmptyCallback
import app.download.model.DownloadRecord
import download.DownloadManager
import java.util.ArrayList

// Loads the download state of the first 10 records and posts the UI updates
class DownloadStatusLoader(
    val articles: List<DownloadRecord>,
    val activity: FragmentActivity,
    val adapter: TaltaDexMeViewHolder.TaltaDexAdapter,
    val callback: PostListEmptyCallback
) : Runnable {
    override fun run() {
        val dataShow = ArrayList<DownloadRecord>()
        // Example: 25 records give 10, 3 give 3, and none gives 0 with an empty dataShow.
        val count = if (articles.size > 10) 10 else articles.size

        for (i in 0 until count) {
            val context = BaseApp.getAppContext()
            // The lookup runs on the thread that calls run(). Its result, possibly null, is set on
            // the record before that record's check is posted.
            val downloadTaskInfo = DownloadManager.getInstance(context).taskDao.getByUrl(articles[i].url)
            articles[i].downloadState = downloadTaskInfo

            ThreadUtils.postToMain(ItemDownloadCheck(articles, i, activity, adapter))
            dataShow.add(articles[i])
        }

        // Posted after every per-record check and holding only the capped records.
        ThreadUtils.postToMain(EmptyViewUpdater(dataShow, callback, adapter))
    }
}
