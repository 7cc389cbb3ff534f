/*
 * Stores the keyword on the activity, where HashtagResultsHandler later reads it, then calls the
 * search API; onErrorReturn passes any failure to EmptyResponseOnError, so the stream emits a
 * value instead of ending.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.fentedex.common.network.ApiClient
import io.reactivex.functions.Function
import com.news.publication.data.SearchResult
import com.news.publication.net.ApiService
import io.reactivex.Observable

class HashtagSearchFunction(private val activity: SelectHashtagActivity) : Function1<String, Observable<BaseResponse<List<SearchResult?>?>?>> {
    override fun invoke(keyword: String): Observable<BaseResponse<List<SearchResult?>?>?> {
        activity.keyword = keyword
        return ApiClient.createService<ApiService?>(
            ApiService::class.java
        ).search(keyword).onErrorReturn(Function(EmptyResponseOnError))
    }
}
