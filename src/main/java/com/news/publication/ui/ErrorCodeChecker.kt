/*
 * Checks a search response and throws a RuntimeException for every bizCode other than 10000; a
 * passing response is left unchanged.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.news.publication.data.SearchResult

object ErrorCodeChecker : Function1<BaseResponse<MutableList<SearchResult?>?>, Unit> {
    override fun invoke(it: BaseResponse<MutableList<SearchResult?>?>) {
        if (it.bizCode != 10000) {
            //主动创建错误，走错误回调
            throw RuntimeException("code err")
        }
    }
}
