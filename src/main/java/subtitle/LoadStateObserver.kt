/*
 * Reacts to each paging load state. It first forwards the state to the adapter, then chooses which
 * full-screen load-service layout the fragment shows.
 */
package subtitle

import androidx.lifecycle.Observer
import com.fentedex.common.utils.NetworkUtils
import com.fentedex.news.search.fragment.BaseSearchFragment
import com.fentedex.news.search.repository.reddit.repository.Status
import com.fentedex.news.search.repository.reddit.ui.AbstractLoadingAdapter
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback
import app.paging.state.NetworkState

class LoadStateObserver(
    private val adapter: AbstractLoadingAdapter<*>,
    private val fragment: BaseSearchFragment<*>
) : Observer<NetworkState> {
    override fun onChanged(state: NetworkState) {
        adapter.setNetworkState(state)
        // A success state shows the content layout at once; the empty-list checks below react only
        // to FAILED and NO_MORE_DATA.
        if (state.status == Status.SUCCESS) {
            fragment.loadService?.showSuccess()
        }
        // Error and empty layouts are used only while the paged list is null or has no items. Once
        // items exist, failures and the end of data are left to the adapter, which has already
        // received the state.
        val isEmptyData = (fragment.getViewModel().pagedList.value as Collection<*>?).isNullOrEmpty()
        if (isEmptyData) {
            if (state.status == Status.FAILED) {
                // A connection error gets the no-network layout; any other failure gets the
                // generic error layout.
                if (NetworkUtils.isConnectionError(state.throwable)) {
                    fragment.loadService?.showCallback(NoNetErrorCallback::class.java)
                } else {
                    fragment.loadService?.showCallback(ErrorCallback::class.java)
                }
            }
            if (state.status == Status.NO_MORE_DATA) {
                fragment.loadService?.showCallback(
                    EmptyCallback::class.java
                )
            }
        }
    }
}
