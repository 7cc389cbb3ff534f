/*
 * Executes the built request synchronously and stores the response on the call without proceeding,
 * so it ends the chain.
 */
package app.download.interceptor

import download.DownloadChain
import download.ResponseHeaders
import download.StringParser

class NetworkCallInterceptor : StringParser {
    override fun parse(chain: DownloadChain): ResponseHeaders {
        val httpCall = chain.httpCall
        val request = httpCall.requestBuilder.build()
        httpCall.response = httpCall.client.newCall(request).execute()
        return httpCall
    }

}
