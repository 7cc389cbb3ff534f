package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.news.publication.data.SearchResult

object EmptyResponseOnError : (Throwable) -> BaseResponse<List<SearchResult?>?> {

    /**
     * Any failure becomes a default response, so the hashtag search stream keeps running.
     */
    override fun invoke(error: Throwable): BaseResponse<List<SearchResult?>?> {
        return BaseResponse()
    }
}
