package com.fentedex.news.football.activity

import io.reactivex.functions.Consumer

/**
 * index does not change behaviour; any value, including unknown ones, reaches callback.
 */
class SwitchConsumer(private val index: Int, private val callback: (Any?) -> Unit) : Consumer<Any?> {

    // every variant simply forwards the value to its wrapped callback
    override fun accept(t: Any?) {
        when (index) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            4 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }
}
