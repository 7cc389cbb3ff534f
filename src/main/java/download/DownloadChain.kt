/*
 * Holds one download's controller along with two ordered interceptor lists, each with its own
 * cursor. proceed and proceedLength each pass the chain to the next entry of their list.
 */
package download

import com.fentedex.common.download.exception.UserInterceptException
import network.OkHttpResponseStream
import download.task.DownloadController
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadChain(val task: DownloadController) {

    var interceptIndex: Int = 0
    var lengthIndex: Int = 0
    val interceptors = ArrayList<StringParser>()
    val lengthInterceptors = ArrayList<LongParser>()
    val progress = ProgressTracker(0)
    // One OkHttpClient is shared by every download; each chain builds its own request for the task url.
    val httpCall: OkHttpResponseStream = OkHttpResponseStream(
        OkHttpResponseStream.client2 ?: OkHttpClient().also { OkHttpResponseStream.client2 = it },
        Request.Builder().url(task.task.key))

    /**
     * Each call checks for a cancel first, then uses the cursor and moves it on. With two
     * interceptors, the first and second calls use indexes 0 and 1, and a third call throws. The
     * chain is passed in, so an interceptor that calls proceed reaches the next entry.
     */
    fun proceed(): ResponseHeaders {
        if (task.cancelled)
            throw UserInterceptException()
        if (interceptIndex >= interceptors.size) throw Exception("connectIndex out of array")
        val interceptor = interceptors[interceptIndex++]
        return interceptor.parse(this)
    }

    fun proceedLength(): Long {
        if (task.cancelled)
            throw UserInterceptException()
        if (lengthIndex >= lengthInterceptors.size) throw Exception("connectIndex out of array")
        val interceptor = lengthInterceptors[lengthIndex++]
        return interceptor.parse(this)
    }
}
