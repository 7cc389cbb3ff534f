/*
 * The reload handler for the state page of a video list.
 */
package videoui

import android.view.View
import com.fentedex.news.video.ui.BaseVideoListFragment
import com.fentedex.news.widget.loadsir.callback.Callback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback

/** Tapping an error or empty page of a video list shows the loading page and loads it again. */
class VideoListReloadListener(private val fragment: BaseVideoListFragment) : Callback.OnReloadListener {
    override fun onReload(v: View?) {
        // The loading state is shown before loadData runs, so the page changes at once, whatever
        // the load's outcome.
        fragment.showState(LoadingCallback::class.java)
        fragment.loadData()
    }
}
