package app.news.pushdetail

import clicklistener.DefaultCallback
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity

/** Clears the activity's original mode flag and refreshes its content */
class PushCloseHandler(private val activity: PushNewsDetailActivity) : ((DefaultCallback) -> Unit) {
    override fun invoke(p1: DefaultCallback) {
        // The flag is cleared before refreshing, so refreshContentMode sees it as false.
        activity.isOriginalMode = false
        activity.refreshContentMode()
    }
}
