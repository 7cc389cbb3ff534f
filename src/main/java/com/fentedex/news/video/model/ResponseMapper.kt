/*
 * Wraps a Kotlin function as an RxJava Function. apply casts mapper and its result without checks,
 * so a mapper whose result is not an ObservableSource throws ClassCastException when it is
 * applied.
 */
package com.fentedex.news.video.model

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Rx switch-map function: hands each item to [mapper], which returns the source to switch to;
 * [kind] only tells the call sites apart.
 */
class ResponseMapper(private val mapper: Function1<*, *>, val kind: Int) : Function<Any, ObservableSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): ObservableSource<Any> = (mapper as (Any) -> Any).invoke(t) as ObservableSource<Any>
}
