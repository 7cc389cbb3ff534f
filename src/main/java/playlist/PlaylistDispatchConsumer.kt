/*
 * RxJava consumer whose index picks the handling: index 2 passes the value and callback to the
 * presenter's result handler, and every other index calls the callback directly.
 */
package playlist

import com.fentedex.news.video.presenter.MicroBlogVideoListPresenter
import io.reactivex.functions.Consumer

internal class PlaylistDispatchConsumer(private val index: Int, private val callback: Function1<Any?, Unit>) :
    Consumer<Any> {
    override fun accept(p1: Any?) = when (index) {
        0 -> {
            callback(p1)
            Unit
        }
        1 -> {
            callback(p1)
            Unit
        }
        2 -> {
            MicroBlogVideoListPresenter.handleResult(p1, callback)
            Unit
        }
        else -> {
            callback(p1)
            Unit
        }
    }
}
