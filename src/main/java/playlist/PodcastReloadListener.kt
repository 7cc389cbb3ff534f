/*
 * Reload handler for the podcast detail screen that shows the loading view and then handles the
 * activity's current intent again to reload it.
 */
package playlist

import android.view.View
import com.fentedex.news.listening.activity.PodcastDetailActivity
import com.fentedex.news.widget.loadsir.callback.Callback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import java.io.Serializable

internal class PodcastReloadListener(private val activity: PodcastDetailActivity) : Callback.OnReloadListener,
    Serializable {
    override fun onReload(v: View) {
        activity.run {
            loadService.showCallback(LoadingCallback::class.java)
            handleIntent(intent)
        }
    }
}
