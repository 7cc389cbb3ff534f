/*
 * apply forwards each value to the wrapped lambda and returns its result unchanged.
 */
package com.news.publication.ui

import io.reactivex.functions.Function

/** Adapts a Kotlin function to an Rx mapping function. */
class PostRetryClickListener<T : Any, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
