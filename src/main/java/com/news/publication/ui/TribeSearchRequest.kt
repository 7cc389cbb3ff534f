/*
 * Records the keyword on the activity and then returns the tribe search call. Errors are turned
 * into a default response by FallbackResponseOnError, so a failed request emits a value instead of
 * an error.
 */
package com.news.publication.ui

import com.fentedex.common.network.ApiClient
import com.news.publication.net.ApiService
import io.reactivex.functions.Function

class TribeSearchRequest(val activity: SelectTribeActivity) : (String) -> Any {

    override fun invoke(keyword: String): Any {
        activity.keyword = keyword
        return ApiClient.createService(ApiService::class.java).searchTribe(keyword)
            .onErrorReturn(Function(FallbackResponseOnError))
    }
}
