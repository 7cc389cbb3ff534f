/*
 * Sends the download request through the rest of the chain and works out how many bytes the
 * response carries. It uses Content-Length, or else the span given in Content-Range. When
 * resuming, it first asks for only the bytes after those already on disk, using totalBytes and
 * dispatcher.isEnabled as FileSetupInterceptor sets them.
 */
package app.download.interceptor

import download.DownloadChain
import download.ResponseHeaders
import download.StringParser
import app.download.room.DownloadEntity
import java.util.regex.Pattern

class ContentLengthInterceptor : StringParser {

    override fun parse(chain: DownloadChain): ResponseHeaders {
        val taskController = chain.task
        taskController.updateStatus(2)
        taskController.task.onStart()

        if (taskController.dispatcher.isEnabled) {
            // The range starts at the current file length and is open-ended, so a 1000-byte
            // partial file gives "bytes=1000-". It has to be added before proceed() so that the
            // request built from requestBuilder carries it.
            val range = "bytes=${taskController.totalBytes}-"
            val httpCall = chain.httpCall
            httpCall.requestBuilder.header("Range", range)
        }

        val httpCall = chain.proceed()
        val response = httpCall.transform("Content-Length")
        // A missing or unparsable value ends up as -1.
        val contentLength : Long = if (!response.isNullOrEmpty()) {
            try {
                response.toLong()
            } catch (e : NumberFormatException) {
                -1L
            }
        } else {
            //no Content-Length, fall back to Content-Range
            val cr = httpCall.transform("Content-Range")
            if (!cr.isNullOrEmpty()) {
                try {
                    val p = Pattern.compile("bytes (\\d+)-(\\d+)/\\d+")
                    val m = p.matcher(cr)
                    if (m.find()) {
                        val start = m.group(1)!!.toLong()
                        val end = m.group(2)!!.toLong()
                        // Both ends of the range are inclusive, so "bytes 1000-4999/5000" gives
                        // 4999 - 1000 + 1 = 4000.
                        end - start + 1
                    } else {
                        -1L
                    }
                } catch (e: Exception) {
                    -1L
                }
            } else {
                -1L
            }
        }

        val info: DownloadEntity? = taskController.info
        // This only ever raises downloadedBytes. When info is null, the assignment is skipped.
        if ((info?.downloadedBytes ?: -1L) < contentLength) {
            info?.downloadedBytes = contentLength
        }
        // The value is stored even when it is -1.
        taskController.lastTime = contentLength
        return httpCall
    }
}
