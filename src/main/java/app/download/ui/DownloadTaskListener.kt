package app.download.ui

import com.fentedex.common.BaseApp
import com.fentedex.news.adapter.RunnableTask
import com.fentedex.news.download.common.CommonViewHolder
import download.ActionRunnable
import download.DownloadListener
import download.DownloadManager2
import app.download.model.DownloadRecord
import com.fentedex.common.utils.ThreadUtils

/**
 * Writes download callbacks into the record's state and posts UI refreshes. All writes are skipped
 * while state is null, but the refresh is still posted.
 */
class DownloadTaskListener(private val holder: CommonViewHolder, private val data: DownloadRecord):DownloadListener {
    override fun onStart() {

    }

    override fun onWaiting(l: Long) {
        // Waiting uses status 3, the same code as progress.
        data.state?.status = 3
        postUpdate()
    }

    override fun onProgress(current: Long, total: Long) {
        data.state?.apply {
            status = 3
            currentLength = current
            totalLength = total
        }
        // Progress takes a separate update path from postUpdate, through ActionRunnable type 2.
        ThreadUtils.post(ActionRunnable(2, holder, data))
    }

    override fun onMessage(message: String) {
        data.state?.apply {
            status = 6
            errorMessage = message
        }
        postUpdate()
    }

    override fun onError(e: Exception) {
        data.state?.apply {
            status = 5
        }
        postUpdate()
    }

    /**
     * Detaches this listener from the task with the record's key, if such a task still exists, so
     * the holder is not kept alive.
     */
    override fun onDestroy() {
        DownloadManager2.getInstance(BaseApp.getAppContext())
            .findTaskAnyUrl(data.key)?.removeListener(this)
    }

    override fun onStop() {
        data.state?.status = 4
        postUpdate()
    }

    override fun onFinish() {

    }

    fun postUpdate() {
        ThreadUtils.post(RunnableTask(1, holder, data))
    }
}
