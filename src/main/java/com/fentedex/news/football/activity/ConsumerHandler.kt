/*
 * Rx consumer that hands each emitted item to a wrapped function and drops that function's return
 * value.
 */
package com.fentedex.news.football.activity

import io.reactivex.functions.Consumer

/**
 * Consumer that passes each item on to [handler].
 */
class ConsumerHandler(
    private val kind: Int,
    private val handler: Function1<Any, Any>
) : Consumer<Any> {

    override fun accept(it: Any) {
        // Every kind, listed or not, ends in the same call, so kind changes nothing here.
        when (kind) {
            0 -> {
                handler.invoke(it)
            }
            1 -> {
                handler.invoke(it)
            }
            2 -> {
                handler.invoke(it)
            }
            4 -> {
                handler.invoke(it)
            }
            else -> {
                handler.invoke(it)
            }
        }
    }

}
