package app.download.ui

import com.fentedex.common.BaseApp
import download.DownloadManager2

/**
 * Supplies the DownloadManager2 on demand, backed by the application context.
 */
object DownloadManagerProvider :()->DownloadManager2{
    override fun invoke(): DownloadManager2 {
        val context = BaseApp.getAppContext()
        return DownloadManager2.getInstance(context)
    }
}
