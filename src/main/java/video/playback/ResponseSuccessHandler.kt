/*
 * Accepts any response and does nothing, a no-op Rx success callback.
 */
package video.playback

import io.reactivex.functions.Consumer

internal object ResponseSuccessHandler : Consumer<Any?> {
    override fun accept(baseResponse: Any?) {
    }
}
