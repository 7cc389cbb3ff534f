/*
 * Wraps one function as an Rx mapper and an Rx consumer; kind picks the result cast when mapping
 * and, for kind 5, a different route when consuming.
 */
package com.fentedex.news.football.activity

import com.fentedex.news.video.model.VideolistModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Rx callback that forwards to [handler]; [kind] selects the cast applied to the result.
 */
class FilterLambdaHandler(
    private val kind: Int,
    private val handler: Function1<Any, Any>
) : Function<Any, Any>, Consumer<Any> {

    override fun apply(t: Any): Any {
        // Kinds 0 and 1 cast to String and any other kind to Pair, so a function returning
        // something else fails with ClassCastException.
        return when (kind) {
            0 -> {
                handler.invoke(t) as String
            }
            1 -> {
                handler.invoke(t) as String
            }
            else -> {
                handler.invoke(t) as Pair<*, *>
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
            2 -> {
                handler.invoke(t)
            }
            3 -> {
                handler.invoke(t)
            }
            4 -> {
                handler.invoke(t)
            }
            5 -> {
                // Only kind 5 hands both the item and the function to VideolistModel.handleResult
                // instead of calling the function directly.
                VideolistModel.handleResult(t, handler)
            }
            else -> {
                handler.invoke(t)
            }
        }
    }

}
