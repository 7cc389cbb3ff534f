/*
 * RxJava consumer that passes each value to the callback; both index branches do the same thing.
 */
package playlist

import io.reactivex.functions.Consumer

internal class PodcastRunnerConsumer(private val index: Int, private val callback: Function1<Any?, Unit>) :
    Consumer<Any> {
    override fun accept(p1: Any?) = when (index) {
        0 -> {
            callback(p1)
            Unit
        }
        else -> {
            callback(p1)
            Unit
        }
    }
}
