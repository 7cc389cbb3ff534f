/*
 * Adapts one lambda to RxJava's Consumer and Function; accept always calls the lambda, and apply
 * does too except for type 0.
 */
package com.fentedex.news.fragment

import com.fentedex.news.video.presenter.MicroBlogVideoListPresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class DispatchingFunction(val type: Int, val function: (Any?) -> Any?): Consumer<Any>, Function<Any, Any> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            2 -> {
                function.invoke(t)
            }
            else -> function.invoke(t)
        }
    }

    override fun apply(t: Any): Any {
        return when (type) {
            // Type 0 hands mapping to applyMapper with the lambda; for any type, a null result
            // hits !! and throws instead of entering the stream.
            0 -> MicroBlogVideoListPresenter.applyMapper(t, function)
            else -> function.invoke(t)
        }!!
    }
}
