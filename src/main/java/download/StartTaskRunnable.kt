/*
 * Runs just before a download's work is handed off. It reports the start, sets the stored task
 * record to status 1, and adds an article download to the download center's list. It then submits
 * the ChainRunnable to the manager's worker executor, so the record is updated before that work
 * starts.
 */
package download

import app.download.model.DownloadRecord
import com.fentedex.news.data.ListArticle
import com.fentedex.news.download.room.DownloadDataBase
import download.task.DownloadController
import java.io.File

class StartTaskRunnable(
    private val manager: DownloadManager, private val chain: DownloadChain,
    private val futureTask: ChainRunnable
) : Runnable {
    override fun run() {
        val connectTask: DownloadController = chain.task
        manager.onStarted(connectTask.task)
        connectTask.task.onFinish()
        //update the stored record's status
        val taskDao = manager.taskDao
        val taskRecord = taskDao.getByUrl(chain.task.task.key)
        if (taskRecord != null) {
            taskRecord.status = 1
            taskDao.insert(taskRecord)
        }
        // A download of an article joins the download center's list once, under its url.
        val article = connectTask.task.extras["KEY_MODEL"] as? ListArticle
        val records = DownloadDataBase.getInstance().getDownloadDao()
        // The getByUrl check stops a second start of the same url from inserting another record.
        // parentPath falls back to an empty string when the task uri has no path.
        if (article != null && records.getByUrl(connectTask.task.key) == null) {
            val parentPath = connectTask.task.uri.path?.let { File(it).parent } ?: ""
            records.insert(DownloadRecord(connectTask.task.key, article, parentPath, System.currentTimeMillis()))
        }
        //execute the task
        manager.workerExecutor.submit(futureTask)
    }

}
