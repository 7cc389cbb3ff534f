package app.tribe.callbacks

import android.text.TextUtils
import app.tribe.ui.TribeInfoEvent
import com.fentedex.news.tribe.TribeHomePageActivity

/**
 * 关注状态发生变更
 */
class TribeJoinUpdateLambda(
    private val activity: TribeHomePageActivity
) : Function1<TribeInfoEvent?, Unit> {

    override fun invoke(event: TribeInfoEvent?) {
        val p = activity.mPresenter
        val t = p!!.getTribeInfo()
        // Only an event for the tribe currently shown may change its joined state; events for
        // other tribes, and the page's own broadcast of the state it shows, are ignored.
        if (t != null && (event != null)) {
            val et = event.tribeInfo
            if (et != null && TextUtils.equals(t.id, et.id) && et !== t) {
                t.isJoined = et.isJoined
                activity.setFollowedState(t.isJoined)
            }
        }
    }
}
