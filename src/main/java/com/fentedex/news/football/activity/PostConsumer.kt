package com.fentedex.news.football.activity

import io.reactivex.functions.Consumer

/**
 * Every index, including negative or unknown ones, passes t unchanged to callback.
 */
class PostConsumer(private val index: Int, private val callback: (Any?) -> Unit) : Consumer<Any?> {

    // every variant simply forwards the value to its wrapped callback
    override fun accept(t: Any?) {
        when (index) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }
}
