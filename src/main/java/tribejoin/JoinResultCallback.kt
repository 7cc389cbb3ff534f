/*
 * Listens for tribe join changes and reports the outcome on the presenter's view.
 */
package tribejoin

import android.widget.Toast
import com.fentedex.news.tribe.TribeHomePageActivity
import com.fentedex.news.tribe.TribeManager
import com.fentedex.news.tribe.presenter.TribeHomePagePresenter
import com.galviza.news.more.ke.R

/** Shows the tribe page the result of a join or leave: the new state, or a failure message. */
class JoinResultCallback(private val presenter: TribeHomePagePresenter) : TribeManager.OnTribeJoinChangeListener {

    override fun onJoinStateChanged(isJoined: Boolean) {
        // The view is used only when it is a TribeHomePageActivity; a null or other view makes the
        // callback do nothing.
        val activity = presenter.view as? TribeHomePageActivity ?: return
        // A finishing activity is left alone, so no state change or toast lands on a screen that
        // is closing.
        if (!activity.isFinishing) {
            activity.setFollowedState(isJoined)
        }
    }

    override fun onFailure() {
        val activity = presenter.view as? TribeHomePageActivity ?: return
        if (!activity.isFinishing) {
            Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
