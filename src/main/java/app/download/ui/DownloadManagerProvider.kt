/*
 * Each call fetches the DownloadManager through getInstance, passing the application context from
 * BaseApp.
 */
package app.download.ui

import com.fentedex.common.BaseApp
import download.DownloadManager

object DownloadManagerProvider :()->DownloadManager{
    override fun invoke(): DownloadManager {
        val context = BaseApp.getAppContext()
        return DownloadManager.getInstance(context)
    }
}
