/*
 * Adapts a Kotlin function into an RxJava Consumer by passing every accepted value straight to it.
 */
package com.news.publication.ui

import io.reactivex.functions.Consumer

class DispatchingConsumer<T>(
    val index: Int,
    private val handler: Function1<T, Unit>
) : Consumer<T> {
    override fun accept(it: T) {
        handler(it)
    }
}
