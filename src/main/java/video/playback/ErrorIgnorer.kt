/*
 * Discards every Throwable it gets, serving as a no-op Rx error callback.
 */
package video.playback

import io.reactivex.functions.Consumer

internal object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(th: Throwable) {
    }
}
