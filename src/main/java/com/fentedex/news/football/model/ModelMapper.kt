/*
 * RxJava mapping function that chooses what to do based on type. Type 0 and type 1 apply fixed
 * conversions to a ListArticle, using source as the argument or the receiver, and any other type
 * calls source as a plain function.
 */
package com.fentedex.news.football.model

import com.fentedex.news.data.ListArticle
import com.fentedex.news.listening.service.AudioPlayerService
import io.reactivex.functions.Function

class ModelMapper(private val source: Any?, private val type: Int) : Function<Any, Any> {

    // type selects which wrapped mapping is applied to the value
    override fun apply(t: Any): Any {
        return when (type) {
            // source and t must match the casts for the chosen type, or apply throws
            // ClassCastException.
            0 -> NewsAdapterModel.clearSpecialCoverage(source as NewsAdapterModel, t as ListArticle)
            1 -> (source as AudioPlayerService.LocalBinder).createMediaSource(t as ListArticle)
            else -> (source as (Any) -> Any).invoke(t)
        }
    }
}
