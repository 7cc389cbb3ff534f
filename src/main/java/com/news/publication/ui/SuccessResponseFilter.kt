/*
 * Returns true only when a search response's bizCode is 10000, so other responses can be filtered
 * out.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.news.publication.data.SearchResult

object SuccessResponseFilter : Function1<BaseResponse<MutableList<SearchResult?>?>, Boolean> {
    override fun invoke(response: BaseResponse<MutableList<SearchResult?>?>): Boolean {
        return response.bizCode == 10000
    }
}
