/*
 * RxJava Consumer that forwards each value to the lambda, except type 2, which routes it through
 * MicroBlogVideoListPresenter.acceptResult together with the lambda.
 */
package com.fentedex.news.fragment

import com.fentedex.news.video.presenter.MicroBlogVideoListPresenter
import io.reactivex.functions.Consumer

class ListConsumer(val type: Int, val function: (Any?) -> Unit): Consumer<Any> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            2 -> MicroBlogVideoListPresenter.acceptResult(t, function)
            else -> function.invoke(t)
        }
    }
}
