/*
 * Download listener tied to one activity and one stored record. Only stop, pause and resume change
 * anything. Each writes into the record's downloadState, when there is one, and posts a redraw to
 * the main thread through ThreadUtils.postToMain. Attach, detach and start do nothing.
 */
package app.download.ui

import app.download.model.DownloadRecord
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.download.common.DownloadCenterActivity
import download.DownloadListener
import download.task.DownloadTask

/**
 * Keeps one row of the download center in step with its task: a status change redraws the whole
 * row (NotifyRunnable kind 0), progress redraws only its progress part (ArticleCacheRunnable
 * kind 0, payload 19). Statuses are those of the stored record: 3 running, 4 stopped, 5 failed,
 * 6 done.
 */
class DownloadCenterCallback(
    private val activity: DownloadCenterActivity,
    private val item: DownloadRecord
) : DownloadListener {

    override fun onAttach(task: DownloadTask) {}

    override fun onDetach(task: DownloadTask) {}

    override fun onStart(task: DownloadTask) {}

    /** The task reports an error through onStop with its error set. */
    override fun onStop(task: DownloadTask) = update(if (task.error != null) 5 else 4)

    /** The chain is over: a finished task has its file in place; the row lets go of the task. */
    override fun onPause(task: DownloadTask) {
        // A pause of an unfinished task changes nothing on the row but still detaches the listener
        // below.
        if (task.finished) {
            // The task's message is taken as the file path; a null message stores "".
            item.downloadState?.path = task.message ?: ""
            update(6)
        }
        // After this the task sends this row no more events unless the listener is added again.
        task.removeListener(this)
    }

    override fun onResume(task: DownloadTask) {
        item.downloadState?.apply {
            status = 3
            totalBytes = task.currentLength
            downloadedBytes = task.totalLength
        }
        ThreadUtils.postToMain(ArticleCacheRunnable(0, activity, item))
    }

    private fun update(status: Int) {
        // With no downloadState the status is not written, but the row is still redrawn.
        item.downloadState?.status = status
        ThreadUtils.postToMain(NotifyRunnable(0, activity, item))
    }
}
