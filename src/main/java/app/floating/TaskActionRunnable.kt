/*
 * Runs one of three deferred actions, chosen by kind, and casts both untyped arguments to what
 * that branch expects. The actions are removing a download task from the floating ball's queue,
 * updating listening-home articles, or fetching the Firebase Messaging token into a
 * TaskCompletionSource.
 */
package app.floating

import android.content.Context
import com.fentedex.common.BaseApp
import com.fentedex.news.data.ListArticle
import com.fentedex.news.listening.presenter.ListenHomePresenter
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import download.DownloadManager
import download.task.DownloadTask

class TaskActionRunnable(
    val kind: Int,
    val first: Any,
    val second: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> runLegacy00(first, second)
            1 -> runLegacy01(first, second)
            else -> runLegacy02(first, second)
        }
    }

    private fun runLegacy00(taskArg: Any, controllerArg: Any) {
        val downloadTask = taskArg as DownloadTask
        val controller = controllerArg as FloatBallController
        val list = FloatBallController.taskUrlList
        val size = list.size
        val key = downloadTask.key
        // A non-head task is just dropped from the list. The head task instead detaches the
        // controller's listener, clears isStarted and runs afterRemove. On an empty list neither
        // branch runs, and the refresh below always happens.
        if (size > 0 && key != list[0]) {
            FloatBallController.removeTask(key)
        } else if (list.size > 0 && key == list[0]) {
            val context: Context = BaseApp.getAppContext()
            val manager = DownloadManager.getInstance(context)
            val firstUrl = list[0]
            val firstTask = manager.findTaskAnyUrl(firstUrl)
            firstTask?.removeListener(controller.listener)
            controller.isStarted = false
            controller.afterRemove.run()
        }
        controller.refreshFloat()
    }

    private fun runLegacy01(presenter: Any, list: Any) {
        ListenHomePresenter.updateArticles(presenter as ListenHomePresenter, list as List<ListArticle>)
    }

    private fun runLegacy02(messaging: Any, source: Any) {
        val firebaseMessaging = messaging as FirebaseMessaging
        @Suppress("UNCHECKED_CAST")
        val completionSource = source as TaskCompletionSource<String>
        try {
            // Tasks.await blocks until the token task finishes and throws if called on the main
            // thread, so this branch needs a background thread. Any exception, including the
            // wrapped cause of a failed fetch, goes to the completion source instead.
            completionSource.setResult(com.google.android.gms.tasks.Tasks.await(firebaseMessaging.token))
        } catch (e: Exception) {
            completionSource.setException(e)
        }
    }
}
