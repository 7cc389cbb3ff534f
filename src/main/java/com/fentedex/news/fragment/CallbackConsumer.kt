/*
 * Adapts a Kotlin function to RxJava's Consumer and Function interfaces, with the integer kind
 * choosing the path. As a Function, kind 1 passes the value and the handler to
 * VideolistPresenter.applyMapper, and every other kind invokes the handler directly. As a
 * Consumer, kind 0 passes them to ListenDetailPresenter.invokeInitDataCallback, and every other
 * kind invokes the handler.
 */
package com.fentedex.news.fragment

import com.fentedex.news.listening.presenter.ListenDetailPresenter
import com.fentedex.news.video.presenter.VideolistPresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CallbackConsumer (val kind: Int, val handler: Function1<*, *>) : Consumer<Any>, Function<Any, Any?> {
    override fun apply(t: Any): Any? = when (kind) {
        0 -> ((handler) as Function1<Any?, Any?>).invoke(t)
        1 -> VideolistPresenter.applyMapper(t, (handler) as Function1<Any?, Any?>)
        else -> ((handler) as Function1<Any?, Any?>).invoke(t)
    }

    override fun accept(t: Any) {
        when (kind) {
            0 -> ListenDetailPresenter.invokeInitDataCallback(t, (handler) as (Any?) -> Unit)
            1 -> ((handler) as Function1<Any?, Any?>).invoke(t)
            2 -> ((handler) as Function1<Any?, Any?>).invoke(t)
            3 -> ((handler) as Function1<Any?, Any?>).invoke(t)
            4 -> ((handler) as Function1<Any?, Any?>).invoke(t)
            else -> ((handler) as Function1<Any?, Any?>).invoke(t)
        }
    }
}
