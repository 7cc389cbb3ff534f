/*
 * RxJava Consumer that forwards each value to the lambda; the type has no effect on behavior.
 */
package com.fentedex.news.fragment

import io.reactivex.functions.Consumer

class TabsConsumer(val type: Int, val function: (Any?) -> Unit): Consumer<Any> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
