/*
 * Reload handler for the playlist dialog that shows the loading view and then binds the player
 * again to retry.
 */
package playlist

import android.view.View
import com.fentedex.news.listening.activity.PlaylistListDialogFragment
import com.fentedex.news.widget.loadsir.callback.Callback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import java.io.Serializable

class PlaylistReloadListener(private val fragment: PlaylistListDialogFragment) : Callback.OnReloadListener,
    Serializable {
    override fun onReload(v: View) {
        fragment.apply {
            loadService.showCallback(LoadingCallback::class.java)
            bindPlayer()
        }
    }
}
