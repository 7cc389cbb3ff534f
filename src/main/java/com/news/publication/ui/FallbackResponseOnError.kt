package com.news.publication.ui

import com.fentedex.common.data.BaseResponse

object FallbackResponseOnError : (Throwable) -> BaseResponse<List<TribesResponse>> {

    /**
     * Any failure becomes a default BaseResponse, so the search stream does not terminate.
     */
    override fun invoke(error: Throwable): BaseResponse<List<TribesResponse>> {
        return BaseResponse()
    }
}
