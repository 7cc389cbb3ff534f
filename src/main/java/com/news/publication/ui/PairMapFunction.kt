/*
 * Wraps a Kotlin function as an RxJava Function and casts its result to Pair<String, UserSearch>;
 * a null or non-Pair result makes that cast throw.
 */
package com.news.publication.ui

import com.news.publication.data.UserSearch
import io.reactivex.functions.Function
import kotlin.Pair

class PairMapFunction(
    private val function: (Any) -> Any?
) : Function<Any, Pair<String, UserSearch>> {

    override fun apply(input: Any): Pair<String, UserSearch> {
        return function(input) as Pair<String, UserSearch>
    }
}
