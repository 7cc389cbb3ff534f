/*
 * Removes expired download tasks, then loads the download status map; separate try blocks let the
 * second step run even if the first throws.
 */
package app.background

import com.fentedex.common.BaseApp
import download.DownloadManager
import app.download.ui2.DownloadUtils

class StartupTask : Runnable {

    override fun run() {
        try {
            DownloadManager.getInstance(BaseApp.getAppContext()).apply {
                DownloadManager.removeExpiredTasks()
            }
        } catch (e: Exception) {
        }

        try {
            DownloadUtils.loadStatusMap()
        } catch (e: Exception) {

        }
    }
}
