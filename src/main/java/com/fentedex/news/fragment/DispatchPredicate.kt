/*
 * Adapts a Kotlin function to RxJava's Predicate: kind 0 invokes the handler directly, and any
 * other kind hands the value and the handler to VideolistPresenter.testFilter.
 */
package com.fentedex.news.fragment

import com.fentedex.news.video.presenter.VideolistPresenter
import io.reactivex.functions.Predicate

class DispatchPredicate(val kind: Int, val handler: Function1<*, *>) : Predicate<Any> {
    override fun test(t: Any): Boolean = when (kind) {
        0 -> ((handler) as Function1<Any, Boolean>).invoke(t)
        else -> VideolistPresenter.testFilter(t, (handler) as Function1<Any?, Boolean>)
    }
}
