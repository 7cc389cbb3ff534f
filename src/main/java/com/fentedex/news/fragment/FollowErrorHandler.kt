/*
 * Error callback for follow-recommendation loads: it always clears the fragment's loading flag,
 * and on a refresh switches the load view to a no-network page for connection or unknown-host
 * errors, or to a generic error page otherwise.
 */
package com.fentedex.news.fragment

import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback
import java.net.ConnectException
import java.net.UnknownHostException

class FollowErrorHandler(val fragment: FollowRecommendFragment, val refresh: Boolean): (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        fragment.isLoading = false

        if (refresh){
            when (p1) {
                is ConnectException, is UnknownHostException -> fragment.loadService?.showCallback(NoNetErrorCallback::class.java)
                else -> fragment.loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }
}
