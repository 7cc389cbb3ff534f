/*
 * Runs one of several unrelated deferred actions, chosen by kind, and casts the untyped arguments
 * to what that branch needs. Kind 0 syncs the floating ball with a download task, kind 1 caches
 * listening-home articles and kind 2 starts an asynchronous common-config request. Each kind must
 * be paired with arguments of the matching types, or the casts throw ClassCastException.
 */
package app.floating

import com.fentedex.common.network.ApiClient
import com.fentedex.news.adapter.ConfigAdapter
import com.fentedex.news.data.ListArticle
import com.fentedex.news.listening.presenter.ListenHomePresenter
import com.fentedex.news.network.ApiService
import app.util.ConfigRepository
import org.json.JSONArray
import download.task.DownloadTask

class ConfigActionRunnable(
    val kind: Int,
    val first: Any,
    val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> runLegacy00(first, second)
            1 -> runLegacy01(first, second)
            2 -> runLegacy02(first, second)
            else -> runLegacy03(first, second)
        }
    }

    private fun runLegacy00(controllerArg: Any, taskArg: Any?) {
        val controller = controllerArg as FloatBallController
        val downloadTask = taskArg as DownloadTask
        controller.refreshFloat()
        val taskUrlList = FloatBallController.taskUrlList
        // The float is refreshed first. The task key is then dropped from the URL list unless it
        // equals the head entry, which is kept.
        if (taskUrlList.size > 0) {
            val firstUrl = taskUrlList[0]
            val key = downloadTask.key
            if (key != firstUrl) {
                FloatBallController.removeTask(key)
            }
        }
    }

    private fun runLegacy01(presenter: Any, list: Any?) {
        (presenter as ListenHomePresenter).saveToCache(list as List<ListArticle>)
    }

    private fun runLegacy02(array: Any, adapter: Any?) {
        val jSONArray = array as JSONArray
        val commonConfigSingleAdapter = adapter as ConfigAdapter?
        val call = ApiClient.create(ApiService::class.java)
            .getCommonConfig(jSONArray.toString())
        // The call is stored before it is enqueued, so ConfigRepository holds the in-flight
        // request. The adapter may be null and is passed on as is.
        ConfigRepository.commonConfigCall = call
        call.enqueue(ConfigRepository.ConfigCallback(commonConfigSingleAdapter))
    }

    private fun runLegacy03(target: Any, o: Any?) {
        androidx.core.graphics.StringLogHelpers.requireNonNull(target)
        throw NullPointerException()
    }
}
