/*
 * When the user taps reload, shows the loading state and reloads data in one of two fragments
 * chosen by type: 0 means a TribeListFragment and any other value a VideoDetailFragment. If
 * fragmentRef is not the class that type names, the cast throws.
 */
package app.tribe.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import com.fentedex.news.tribe.TribeListFragment
import com.fentedex.news.video.ui.VideoDetailFragment
import com.fentedex.news.widget.loadsir.callback.Callback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import java.io.Serializable

class FragmentReloadListener(
    private val fragmentRef: Fragment,
    private val type: Int
) : Callback.OnReloadListener, Serializable {
    override fun onReload(v: View) {
        when (type) {
            0 -> {
                (fragmentRef as TribeListFragment).run {
                    // In the tribe list, both the loading view and the reload are skipped when
                    // loadService is null.
                    loadService?.let {
                        it.showCallback(LoadingCallback::class.java)
                        loadData(false)
                    }
                }
            }
            else -> {
                (fragmentRef as VideoDetailFragment).run {
                    // The video page reloads even when loadService is null; only the loading view
                    // is skipped.
                    loadService?.showCallback(LoadingCallback::class.java)
                    loadVideoDetail()
                }
            }
        }
    }
}
