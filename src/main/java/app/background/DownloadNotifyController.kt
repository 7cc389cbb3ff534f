/*
 * Holds process-wide download notification state: a model whose remainTaskCount counts pending
 * work, a list of pending names, and the weakly held listeners that DownloadNotifier reads.
 * startNotifyService sends the model to DownloadNotifyService on every call.
 */
package app.background

import android.content.Intent
import android.util.SparseArray
import com.fentedex.common.BaseApp
import com.fentedex.news.download.model.DownloadNotifyModel
import com.fentedex.news.download.service.DownloadNotifyService
import download.DownloadListener
import java.lang.ref.WeakReference

object DownloadNotifyController {
    val notifyModel = DownloadNotifyModel()
    val pendingNames = ArrayList<String>()
    @JvmField val listeners = SparseArray<WeakReference<DownloadListener>>()
    /**
     * Built once on first use and reused, so each call overwrites the same extra.
     */
    private val serviceIntent: Lazy<Intent> = lazy(NotifyIntentFactory)

    fun startNotifyService() {
        serviceIntent.value.putExtra("Extral_Model", notifyModel)
        try {
            BaseApp.getAppContext().startService(serviceIntent.value)
        } catch (e: Exception) {
        } finally {
            // Runs even if startService throws; at zero remaining tasks the model and pendingNames
            // are cleared after that last send.
            if (notifyModel.remainTaskCount == 0) {
                notifyModel.clear()
                pendingNames.clear()
            }
        }
    }

    private object NotifyIntentFactory : Function0<Intent> {
        override fun invoke(): Intent =
            Intent(BaseApp.getAppContext(), DownloadNotifyService::class.java)
    }
}
