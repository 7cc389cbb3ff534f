package com.fentedex.news.football.activity

import com.fentedex.news.search.data.SearchAll
import com.google.gson.JsonObject
import io.reactivex.functions.Function
import io.reactivex.ObservableSource

/**
 * Rx mapping function that forwards to [handler]; [kind] selects the cast applied to the result.
 */
class MapLambdaHandler(
    private val kind: Int,
    private val handler: Function1<Any, Any>
) : Function<Any, Any> {

    /**
     * Kind 0 expects a JsonObject result, kind 1 a SearchAll, and any other kind an r_2.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                handler.invoke(t) as JsonObject
            }
            1 -> {
                handler.invoke(t) as SearchAll
            }
            else -> {
                handler.invoke(t) as ObservableSource<*>
            }
        }
    }

}
