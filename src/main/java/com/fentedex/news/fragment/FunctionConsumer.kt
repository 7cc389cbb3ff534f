/*
 * RxJava Consumer that passes each value to the lambda; both branches of the type switch behave
 * the same.
 */
package com.fentedex.news.fragment

import io.reactivex.functions.Consumer

class FunctionConsumer(val type: Int, val function: (Any?) -> Unit): Consumer<Any> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
