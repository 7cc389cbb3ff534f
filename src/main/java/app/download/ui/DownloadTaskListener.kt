/*
 * Forwards DownloadTask callbacks for one download into its DownloadRecord and list row. Each
 * handler writes a status code into record.downloadState and skips the write when that state is
 * null. It then posts a refresh for the holder through ThreadUtils.post: progress posts an
 * ActionRunnable with code 2, and all other updates post a RunnableTask with code 1. A paused task
 * ends the chain by removing this listener from the task matched by the record's url.
 */
package app.download.ui

import com.fentedex.common.BaseApp
import com.fentedex.news.adapter.RunnableTask
import com.fentedex.news.download.common.CommonViewHolder
import download.ActionRunnable
import download.DownloadListener
import download.DownloadManager
import download.task.DownloadTask
import app.download.model.DownloadRecord
import com.fentedex.common.utils.ThreadUtils

class DownloadTaskListener(private val holder: CommonViewHolder, private val data: DownloadRecord):DownloadListener {
    override fun onAttach(task: DownloadTask) {}

    override fun onDetach(task: DownloadTask) {}

    override fun onStart(task: DownloadTask) = onStart()

    /** The task reports an error through onStop with its error set. */
    override fun onStop(task: DownloadTask) {
        val error = task.error
        if (error != null) onError(error) else onStop()
    }

    /** The chain is over: a finished task has its file in place. */
    override fun onPause(task: DownloadTask) {
        if (task.finished) onMessage(task.message)
        onDestroy()
    }

    /**
     * Posts two updates in this order: the waiting state first, then the current and total
     * lengths.
     */
    override fun onResume(task: DownloadTask) {
        onWaiting(task.expectedLength)
        onProgress(task.currentLength, task.totalLength)
    }

    fun onStart() {

    }

    fun onWaiting(l: Long) {
        data.downloadState?.status = 3
        postUpdate()
    }

    fun onProgress(current: Long, total: Long) {
        data.downloadState?.apply {
            status = 3
            totalBytes = current
            downloadedBytes = total
        }
        ThreadUtils.post(ActionRunnable(2, holder, data))
    }

    fun onMessage(message: String) {
        data.downloadState?.apply {
            status = 6
            path = message
        }
        postUpdate()
    }

    fun onError(e: Exception) {
        data.downloadState?.apply {
            status = 5
        }
        postUpdate()
    }

    /**
     * If no task is found for the url, nothing is removed and the call does nothing.
     */
    fun onDestroy() {
        DownloadManager.getInstance(BaseApp.getAppContext())
            .findTaskAnyUrl(data.url)?.removeListener(this)
    }

    fun onStop() {
        data.downloadState?.status = 4
        postUpdate()
    }

    fun onFinish() {

    }

    fun postUpdate() {
        ThreadUtils.post(RunnableTask(1, holder, data))
    }
}
