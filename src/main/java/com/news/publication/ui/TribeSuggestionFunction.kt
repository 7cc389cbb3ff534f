/*
 * Builds the tribe list stream from one response. The items from SuggestionSource come first, each
 * mapped through ErrorConsumer. After that source completes, up to 10 recommended tribes follow,
 * each paired with the "tribes for you" title string.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.TribesBean
import com.news.publication.data.TribeSuggestion
import io.reactivex.Observable
import app.res.StringResources
import app.dorrinor.ErrorConsumer
import rxsource.SuggestionSource

class TribeSuggestionFunction(private val activity: SelectTribeActivity) :
    Function1<BaseResponse<TribeSuggestion?>, Observable<Pair<String, TribesBean>>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(baseResponse: BaseResponse<TribeSuggestion?>): Observable<Pair<String, TribesBean>> {
        return Observable.create(SuggestionSource(baseResponse))
            .map(ErrorConsumer(1, PostDeleteClickListener(activity)))
            .concatWith(
                Observable.fromIterable((baseResponse.data as TribeSuggestion).recommend)
                    .take(10)
                    .map(PostRetryClickListener { o: TribesBean ->
                        Pair(activity.getString(StringResources.post_tribes_for_you), o)
                    })
            ) as Observable<Pair<String, TribesBean>>
    }
}
