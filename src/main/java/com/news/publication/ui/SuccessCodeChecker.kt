/*
 * Throws a RuntimeException for any search response whose bizCode is not 10000; a response with
 * that code passes with no effect.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.news.publication.data.SearchResult

object SuccessCodeChecker : Function1<BaseResponse<MutableList<SearchResult?>?>, Unit> {
    override fun invoke(response: BaseResponse<MutableList<SearchResult?>?>) {
        if (response.bizCode != 10000) {
            throw RuntimeException("code err")
        }
    }
}
