/*
 * Wraps one function as an Rx mapper and an Rx consumer; mapping checks the result type, while
 * consuming just calls the function.
 */
package com.fentedex.news.football.activity

import com.fentedex.common.data.BaseResponse
import com.google.gson.JsonObject
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Rx callback that forwards to [handler]; [kind] selects the cast applied to the result.
 */
class JsonMapHandler(
    private val kind: Int,
    private val handler: Function1<Any, Any>
) : Consumer<Any>, Function<Any, Any> {

    override fun apply(t: Any): Any {
        // Kind 0 expects a JsonObject and any other kind a BaseResponse; a result of another type
        // throws ClassCastException in the stream.
        return when (kind) {
            0 -> {
                handler.invoke(t) as JsonObject
            }
            else -> {
                handler.invoke(t) as BaseResponse<*>
            }
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                handler.invoke(t)
            }
            else -> {
                handler.invoke(t)
            }
        }
    }

}
