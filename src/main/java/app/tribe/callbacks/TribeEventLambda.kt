/*
 * Reloads the shown tribe's info when a post event with status 2 arrives for a post in that tribe,
 * but only while the page's tribe info exists and shows the user as not joined.
 */
package app.tribe.callbacks

import android.text.TextUtils
import com.fentedex.news.tribe.TribeHomePageActivity
import app.event.PostEvent

/**
 * updateTribe
 */
class TribeEventLambda(private val activity: TribeHomePageActivity) : Function1<PostEvent, Unit> {

    override fun invoke(event: PostEvent) {
        val post = event.post
        if (event.status == 2 && post != null) {
            val tribeId = post.tribeId
            if (TextUtils.equals(tribeId, activity.tribeId)) {
                if (activity.mPresenter!!.getTribeInfo() != null) {
                    // Tribes already joined, and tribe info not yet loaded, are skipped;
                    // mPresenter!! throws if the presenter is null.
                    if (!activity.mPresenter!!.getTribeInfo()!!.isJoined) {
                        activity.mPresenter!!.loadTribeInfo(
                            activity.tribeId
                        )
                    }
                }
            }
        }
    }
}
