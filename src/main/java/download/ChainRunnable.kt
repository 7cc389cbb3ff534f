/*
 * Runs one of four jobs chosen by the action code, casting both arguments to whatever that branch
 * needs. Action 0 takes one download to its end: it reports running, runs the chain's connect step
 * and then its length step, reports the outcome, and finally drops the task from the task and
 * future maps. Action 1 removes a download from a list item, action 2 hands a diff result to a
 * presenter, and any other code passes a value read under a lock to a callback.
 */
package download

import androidx.recyclerview.widget.DiffUtil
import ca.w_2
import com.fentedex.common.download.exception.SDCardNotEnoughException
import com.fentedex.common.download.exception.TaskFinishException
import com.fentedex.common.download.exception.UserInterceptException
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.download.common.CommonViewHolder
import com.fentedex.news.listening.presenter.ListenChannelPresenter
import com.fentedex.news.download.room.DownloadDataBase
import app.download.model.DownloadRecord
import utils.DownloadStatusUtil

class ChainRunnable(private val action: Int, private val arg1: Any, private val arg2: Any) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val chain = arg1 as DownloadChain
                val task = arg2 as DownloadManager
                val connectTask = chain.task
                try {
                    val url = connectTask.task.key
                    //update onRunning state
                    val bTask = DownloadManager.findTaskByUrl(url)
                    // Each report is guarded by an identity check. If the map now holds a
                    // different controller under this url, such as a newer download of the same
                    // address, this run stays silent so it cannot overwrite that task's state.
                    if (bTask == connectTask) {
                        task.onRunning(connectTask.task)
                    }
                    //run the connect interceptors
                    chain.proceed()

                    //run the length interceptors
                    chain.proceedLength()
                    // Reached only when both steps return normally; the headers and the length
                    // they return are not used here.
                    val anyTask = DownloadManager.findTaskByUrl(url)
                    if (anyTask == connectTask) {
                        task.onFinished(connectTask.task)
                    }
                } catch (lastException: Exception) {
                    //no enough storage
                    if (lastException is SDCardNotEnoughException) {
                        ThreadUtils.post(SdCardFullToast())
                        val anyTask3 =
                            DownloadManager.findTaskByUrl(connectTask.task.key)
                        if (anyTask3 == connectTask) {
                            task.onFailed(connectTask.task)
                        }
                    } else if (lastException is TaskFinishException) {
                        task.onFinished(connectTask.task)
                    } else if (lastException is UserInterceptException) {
                        // user interrupt task
                        val anyTask2 = DownloadManager.findTaskByUrl(connectTask.task.key)
                        // DownloadChain throws UserInterceptException when the controller is
                        // cancelled before a step, so a cancelled download is reported as paused
                        // rather than failed.
                        if (anyTask2 == connectTask) {
                            task.onPaused(connectTask.task)
                        }
                    } else {
                        val anyTask4 =
                            DownloadManager.findTaskByUrl(connectTask.task.key)
                        if (anyTask4 == connectTask) {
                            task.onFailed(connectTask.task)
                        }
                    }
                } finally {
                    //the task is over: remove it from both maps
                    val anyTask = DownloadManager.findTaskByUrl(connectTask.task.key)
                    // Runs after success and after any caught exception. The identity check again
                    // stops this run from removing a newer task's map entry and future stored
                    // under the same url.
                    if (anyTask == connectTask) {
                        val taskMap = DownloadManager.taskMap()
                        taskMap.remove(connectTask.task.key)
                        val future = DownloadManager.futureMap()
                        future.remove(connectTask.task.key)
                        task.onRemoved(connectTask.task)
                    }
                }
            }

            1 -> {
                val viewHolder = arg1 as CommonViewHolder
                val record = arg2 as DownloadRecord
                // The download is cancelled by url first. Then its file path is recorded from the
                // record's download state, or null if it has none. Last, the url's rows are
                // deleted from the manager's task DAO and from the download database.
                val manager = viewHolder.downloadManager.value
                val targetUrl = record.url
                //cancel task
                manager.cancel(targetUrl)

                //remember the record's file path
                val paths = DownloadStatusUtil.downloadPaths
                val bpr = record.downloadState
                DownloadStatusUtil.recordPath(targetUrl, bpr?.path)

                viewHolder.downloadManager.value.taskDao.deleteByUrl(targetUrl)

                val dbHelper = DownloadDataBase.getInstance()
                val downloadDao = dbHelper.downloadDao()
                downloadDao.deleteByUrl(targetUrl)
            }

            2 -> {
                val presenter = arg1 as ListenChannelPresenter
                val result = arg2 as DiffUtil.DiffResult
                ListenChannelPresenter.dispatchDiffResult(presenter, result)
            }
            else -> {
                // The value is read while holding the lock on holder.c, and l.a is called only
                // after that lock is released, so the callback never runs while the lock is held.
                var holder = arg1 as w_2
                var l = arg2 as w_2.a_2
                var progress = 0
                synchronized(holder.c) {
                    progress = holder.d
                }
                l.a(progress)

            }
        }
    }
}
