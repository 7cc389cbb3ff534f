/*
 * Keeps one process-wide map from download URL to file path; recordPath ignores a null URL, and a
 * later record for the same URL replaces the earlier path.
 */
package utils

/** The file path of each download that was cancelled for a restart, by its URL. */
object DownloadStatusUtil {

    @JvmField
    val downloadPaths = HashMap<String, String?>()

    @JvmStatic
    fun recordPath(url: String?, path: String?) {
        if (url != null) {
            synchronized(downloadPaths) {
                downloadPaths[url] = path
            }
        }
    }
}
