/*
 * RxJava Consumer whose target depends on type: types 0 to 2 invoke it as a one-argument function,
 * 3 passes it to VideolistModel.acceptResult, and any other type treats it as a DataCallback and
 * reports the value as a failure.
 */
package com.fentedex.news.fragment

import com.fentedex.news.adapter.DataCallback
import com.fentedex.news.video.model.VideolistModel
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

class MixedConsumer(val target: Any, val type: Int): Consumer<Any> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> (target as Function1<Any?, Unit>).invoke(t)
            1 -> (target as Function1<Any?, Unit>).invoke(t)
            2 -> (target as Function1<Any?, Unit>).invoke(t)
            3 -> VideolistModel.acceptResult(t, target as Function1<Any?, Unit>)
            else -> (target as DataCallback<*>).onFailure((t as Throwable))
        }
    }
}
