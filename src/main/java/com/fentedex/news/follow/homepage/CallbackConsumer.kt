/*
 * Adapts a Kotlin callback to an RxJava Consumer so it can be passed to subscribe. Each emitted
 * item is forwarded to the callback unchanged.
 */
package com.fentedex.news.follow.homepage

import io.reactivex.functions.Consumer

class CallbackConsumer(private val type: Int,
                       private val callback: (any: Any?) -> Unit
) : Consumer<Any> {

    override fun accept(t: Any?) {
        // Every branch, including else, makes the same call, so type never changes what happens.
        when (type) {
            0 -> {
                callback.invoke(t)
            }
            1 -> callback.invoke(t)
            2 -> {
                callback.invoke(t)
            }
            3 -> {
                callback.invoke(t)
            }
            4 -> callback.invoke(t)
            else -> {
                callback.invoke(t)
            }
        }
    }

}
