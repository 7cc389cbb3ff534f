package app.tribe.callbacks

import android.text.TextUtils
import com.fentedex.news.tribe.TribeHomePageActivity
import com.fentedex.news.tribe.presenter.TribeHomePagePresenter
import app.event.PostEvent

/**
 * updateTribe
 */
class TribeEventLambda(private val activity: TribeHomePageActivity) : Function1<PostEvent, Unit> {

    override fun invoke(event: PostEvent) {
        val post = event.post
        // Only events of type 2 that carry a post trigger a reload, and only for this tribe while
        // it is not yet joined.
        if (event.status == 2 && post != null) {
            val tribeId = post.tribeId
            if (TextUtils.equals(tribeId, activity.tribeId)) {
                if ((activity.mPresenter!! as TribeHomePagePresenter).getTribeInfo() != null) {
                    if (!(activity.mPresenter!! as TribeHomePagePresenter).getTribeInfo()!!.isJoined) {
                        (activity.mPresenter!! as TribeHomePagePresenter).loadTribeInfo(
                            activity.tribeId
                        )
                    }
                }
            }
        }
    }
}
