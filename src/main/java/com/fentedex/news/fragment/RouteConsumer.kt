/*
 * RxJava Consumer that hands each value to the lambda; all four branches of the type switch,
 * including the default, do the same.
 */
package com.fentedex.news.fragment

import io.reactivex.functions.Consumer

class RouteConsumer(val type: Int, val function: (Any?) -> Unit): Consumer<Any> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> function.invoke(t)
            1 -> {
                function.invoke(t)
            }
            2 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
