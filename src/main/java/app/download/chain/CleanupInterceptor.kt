/*
 * Runs the rest of the chain and returns its length. Any exception becomes a task status and
 * callbacks and is then rethrown. Whatever the outcome, the finally block releases the stream and
 * response and calls onDestroy.
 */
package app.download.chain

import com.fentedex.common.download.exception.UserInterceptException
import download.DownloadChain
import download.LongParser

class CleanupInterceptor : LongParser {
    override fun parse(chain: DownloadChain): Long {
        val httpCall = chain.httpCall
        val progress = chain.progress
        val task = chain.task
        try {
            return chain.proceedLength()
        } catch (e: Exception) {
            if (e !is UserInterceptException) {
                task.updateStatus(5)
                task.task.onError(e)
                throw e
            }
            // Passes -2 in the place where ProgressInterceptor passes a read length.
            task.task.updateProgress(task.info?.totalBytes ?: 0L, task.info?.downloadedBytes ?: 1L, -2L)
            task.task.onStop()
            task.updateStatus(4)
            throw e
        } finally {
            // Close errors are swallowed so that onDestroy still runs.
            try {
                progress.outputStream?.close()
                httpCall.response?.close()
                httpCall.response = null
            } catch (e: Exception) {
            }
            task.task.onDestroy()
        }
    }
}
