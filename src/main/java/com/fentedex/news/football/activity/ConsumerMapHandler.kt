/*
 * Adapts one Kotlin function into both an Rx mapper and an Rx consumer; kind only decides which
 * type the mapped result is cast to.
 */
package com.fentedex.news.football.activity

import com.fentedex.common.data.BaseResponse
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Rx callback that forwards to [handler]; [kind] selects the cast applied to the result.
 */
class ConsumerMapHandler(
    private val kind: Int,
    private val handler: Function1<Any, Any>
) : Consumer<Any>, Function<Any, Any> {

    override fun apply(t: Any): Any {
        // Kinds 0 and 1 expect a String and any other kind a BaseResponse; a result of another
        // type throws ClassCastException inside the stream.
        return when (kind) {
            0 -> {
                handler.invoke(t) as String
            }
            1 -> {
                handler.invoke(t) as String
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
            1 -> {
                handler.invoke(t)
            }
            else -> {
                handler.invoke(t)
            }
        }
    }

}
