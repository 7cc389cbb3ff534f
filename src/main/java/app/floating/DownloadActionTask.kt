/*
 * Runnable that picks one of three actions by its type code and casts target and payload to what
 * that action needs, so a wrong pairing fails with ClassCastException when run. Type 0 closes out
 * a finished float-ball download, type 1 caches an article as JSON under the payload string, and
 * any other type hands the payload string to the target.
 */
package app.floating

import app.push2.NoInternetPushCache
import com.fentedex.common.BaseApp
import com.fentedex.news.data.ListArticle
import com.google.android.exoplayer2.video.p_2
import com.google.gson.Gson
import download.DownloadListener
import download.DownloadManager

class DownloadActionTask(
    private val type: Int,
    private val target: Any,
    private val payload: Any
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val controller = target as FloatBallController
                val callback: DownloadListener = payload as FloatBallController.DownloadCallback
                controller.floatView.binding.pbProgress.setProgress(100)
                // Clearing isStarted lets the next refreshFloat attach the listener to whichever
                // task is then first in the queue.
                controller.isStarted = false
                val urls = FloatBallController.taskUrlList
                // Only the first queued URL's task is detached, matching the task that
                // refreshFloat attached the listener to.
                if (urls.size > 0) {
                    val task = DownloadManager.getInstance(BaseApp.getAppContext())!!
                        .findTaskAnyUrl(urls[0])
                    task?.removeListener(callback)
                }
                controller.afterRemove.run()
            }
            1 -> {
                val article = target as ListArticle
                NoInternetPushCache.put(
                    payload as String,
                    Gson().toJson(article)
                )
            }
            else -> {
                val dispatcher = target as p_2.a_2
                val text = payload as String
                dispatcher.b.e(text)
            }
        }
    }
}
