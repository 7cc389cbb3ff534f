/*
 * Loops over the next interceptor's reads until one returns -1, adding up their lengths and
 * pushing each read into the task's info, progress callback and status. The finally block then
 * signals completion only when the sum matches task.lastTime and, with task.totalBytes added, also
 * matches info.downloadedBytes.
 */
package app.download.chain

import download.DownloadChain
import download.LongParser

class ProgressInterceptor : LongParser {
    override fun parse(chain: DownloadChain): Long {
        val task = chain.task
        var readLength: Long = task.lastTime
        var bytesLength = 0L
        val downloadTask = task.task
        try {
            while (true) {
                try {
                    // When the index has reached the end, it is pointed back at the last
                    // interceptor before proceedLength is called again.
                    if (chain.lengthIndex == chain.lengthInterceptors.size) {
                        chain.lengthIndex--
                    }
                    val length = chain.proceedLength()

                    if (length != -1L) {
                        bytesLength += length

                        task.info?.also {
                            // With task.totalBytes 100 and reads of 40 then 60, this becomes 140
                            // and then 200.
                            it.totalBytes = task.totalBytes + bytesLength
                        }

                        val current = task.info?.totalBytes ?: 0L

                        val total = task.info?.downloadedBytes ?: 1L

                        downloadTask.updateProgress(current, total, length)

                        downloadTask.onWaiting(readLength)

                        task.updateStatus(3)
                    } else {
                        break
                    }
                } catch (e: Exception) {
                    throw e
                }
            }
        } finally {
            if (bytesLength == readLength) {
                if (bytesLength + task.totalBytes == (task.info?.downloadedBytes ?: -1L)) {
                    downloadTask.onMessage(task.info?.path!!)
                    task.updateStatus(6)
                }
            }
        }
        return bytesLength
    }
}
