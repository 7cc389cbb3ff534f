package com.fentedex.news.football.model

import com.fentedex.news.data.BaseData
import io.reactivex.functions.Function

class PairMapper(private val source: Any?, private val type: Int) : Function<Any, Any> {

    // type selects which wrapped mapping is applied to the value
    override fun apply(t: Any): Any {
        // Type 0 needs a NewsAdapterModel source and BaseData; any other type casts source to a
        // function.
        return when (type) {
            0 -> NewsAdapterModel.applySubtitle(source as NewsAdapterModel, t as BaseData)
            else -> (source as (Any) -> Any).invoke(t)
        }
    }
}
