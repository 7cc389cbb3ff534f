package com.news.publication.ui

import java.util.Comparator

/**
 * Adapts a two-argument Kotlin function into a java.util.Comparator, delegating every compare call
 * to it.
 */
class ComparatorAdapter(
    private val function: (Any?, Any?) -> Int
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return function.invoke(o1, o2)
    }
}
