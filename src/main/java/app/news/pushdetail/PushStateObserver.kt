/*
 * Maps the view model's state number to the loading view: 1 shows loading, 2 the empty page and 3
 * the error page, each passing the activity's reportEnabled flag.
 */
package app.news.pushdetail

import androidx.lifecycle.Observer
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity

/** Shows the loading, empty or error state of the page */
class PushStateObserver(private val activity: PushNewsDetailActivity) : Observer<Int> {

    override fun onChanged(newState: Int?) {
        // Any other value, null included, leaves the loading view unchanged.
        when (newState) {
            1 ->
                activity.pushBinding.loadingView.showLoading("", activity.reportEnabled);
            2 ->
                activity.pushBinding.loadingView.showEmpty(0,
                    null, null, activity.reportEnabled);
            3 ->
                activity.pushBinding.loadingView.showError(0,
                    null, null, activity.reportEnabled);
        }
    }

}
