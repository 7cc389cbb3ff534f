/*
 * Maps a load failure to the playlist dialog's error view: connection and unknown-host errors show
 * the no-network callback, and anything else shows the generic error callback.
 */
package playlist

import com.fentedex.news.listening.activity.PlaylistListDialogFragment
import com.fentedex.news.lannetro.loadsir.ErrorCallback
import com.fentedex.news.lannetro.loadsir.NoNetErrorCallback
import java.net.ConnectException
import java.net.UnknownHostException

internal class PlaylistErrorFunction(private val fragment: PlaylistListDialogFragment) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // A fragment with no context is not attached, so the error is ignored.
        if (fragment.context == null) {
            return
        }
        if (p1 is ConnectException || p1 is UnknownHostException) {
            fragment.loadService.showCallback(NoNetErrorCallback::class.java)
        } else {
            fragment.loadService.showCallback(ErrorCallback::class.java)
        }
    }
}
