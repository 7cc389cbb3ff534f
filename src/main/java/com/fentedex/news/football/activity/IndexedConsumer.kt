/*
 * Adapts a Kotlin function to RxJava's Consumer; the three aliases in this package reuse this one
 * class.
 */
package com.fentedex.news.football.activity

import io.reactivex.functions.Consumer

/**
 * Rx consumer that hands each item to [callback]; [index] only tells the call sites apart.
 */
class IndexedConsumer<T>(val index: Int, private val callback: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        callback.invoke(t)
    }
}
