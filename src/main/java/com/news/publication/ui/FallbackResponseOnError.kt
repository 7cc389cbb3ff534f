package com.news.publication.ui

import com.fentedex.common.data.TribesBean
import com.fentedex.common.data.BaseResponse

/**
 * Turns any error into a default-constructed BaseResponse, so the tribe search stream keeps
 * emitting instead of terminating.
 */
object FallbackResponseOnError : (Throwable) -> BaseResponse<List<TribesBean>> {

    override fun invoke(error: Throwable): BaseResponse<List<TribesBean>> {
        return BaseResponse()
    }
}
