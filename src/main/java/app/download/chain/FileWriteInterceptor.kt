/*
 * Each call copies one buffer-sized read of the HTTP body into the progress output stream and
 * returns the count, or -1 at the end of the stream. The stream and buffer are created on the
 * first call and reused after that.
 */
package app.download.chain

import com.fentedex.common.download.exception.DlException
import download.DownloadChain
import download.LongParser
import java.io.InputStream

class FileWriteInterceptor : LongParser {

    lateinit var inputStream: InputStream

    lateinit var byteArray: ByteArray

    override fun parse(chain: DownloadChain): Long {
        val httpCall = chain.httpCall

        if (!::inputStream.isInitialized) {
            if (httpCall.openBodyStream() == null) {
                throw DlException()
            }
            inputStream = httpCall.openBodyStream()!!
        }

        if (!::byteArray.isInitialized) {
            byteArray = ByteArray(chain.task.task.bufferSize)
        }

        val read = inputStream.read(byteArray)

        // -1 is returned without writing, and this ends ProgressInterceptor's loop.
        if (read == -1) return read.toLong()

        chain.progress.outputStream?.write(byteArray, 0, read)

        return read.toLong()
    }


}
