/*
 * Turns a throwable into the playlist dialog's error state, choosing the no-network view for
 * ConnectException or UnknownHostException and the general error view otherwise.
 */
package playlist

import com.fentedex.news.listening.activity.PlaylistListDialogFragment
import com.fentedex.news.lannetro.loadsir.ErrorCallback
import com.fentedex.news.lannetro.loadsir.NoNetErrorCallback
import java.net.ConnectException
import java.net.UnknownHostException

internal class PlaylistErrorFunction2(private val fragment: PlaylistListDialogFragment) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Does nothing once the fragment has no context, meaning it is not attached.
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
