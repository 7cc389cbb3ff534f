/*
 * RxJava consumer that hands every value to the callback; the index changes nothing, since all
 * branches do the same.
 */
package playlist

import io.reactivex.functions.Consumer

internal class PlaylistRunnerConsumer(private val index: Int, private val callback: Function1<Any?, Unit>) :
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
        else -> {
            callback(p1)
            Unit
        }
    }
}
