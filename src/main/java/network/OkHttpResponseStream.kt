/*
 * Holds an OkHttp response and exposes its body as a stream and its headers by name.
 */
package network

import download.ResponseHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

class OkHttpResponseStream(val client: OkHttpClient, val requestBuilder: Request.Builder) :
    ResponseHeaders {

    companion object {
        var client2: OkHttpClient? = null
    }

    var response: Response? = null

    @Throws(IOException::class)
    fun openBodyStream(): InputStream {
        // Fails with IOException until the response field has been assigned.
        val response = response ?: throw IOException("Please invoke execute first!")
        return response.body()?.byteStream() ?: throw IOException("no body found on response!")
    }

    override fun transform(name: String): String? {
        // Yields null while no response is set or when the header is absent.
        return response?.header(name)
    }
}
