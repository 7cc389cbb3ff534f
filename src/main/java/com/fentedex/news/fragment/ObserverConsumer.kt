/*
 * Adapts a target object to RxJava's Consumer, with kind choosing how each emitted value is
 * handled. Kinds 0 to 4 and 6 to 8 treat the target as a function and invoke it with the value.
 * Kind 5 passes the value and that function to MicroBlogVideoListPresenter.onUpdateLoaded. Any
 * other kind expects the target to be a FollowRecommendListActivity and the value to be a
 * FollowLabelEvent, and it syncs the follow state into that activity's list.
 */
package com.fentedex.news.fragment

import android.text.TextUtils
import app.model.event.FollowLabelEvent
import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.follow.FollowRecommendListActivity
import com.fentedex.news.video.presenter.MicroBlogVideoListPresenter
import io.reactivex.functions.Consumer

class ObserverConsumer (val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> ((target) as Function1<Any, *>).invoke(t)
            1 -> ((target) as Function1<Any, *>).invoke(t)
            2 -> ((target) as Function1<Any, *>).invoke(t)
            3 -> ((target) as Function1<Any, *>).invoke(t)
            4 -> ((target) as Function1<Any, *>).invoke(t)
            5 -> MicroBlogVideoListPresenter.onUpdateLoaded(t, (target) as Function1<Any?, Any?>)
            6 -> ((target) as Function1<Any, *>).invoke(t)
            7 -> ((target) as Function1<Any, *>).invoke(t)
            8 -> ((target) as Function1<Any, *>).invoke(t)
            else -> {
                val activity = target as FollowRecommendListActivity
                val event = t as FollowLabelEvent
                val labelData = event.labelData
                // A null labelData leaves the list untouched. Otherwise the first item with a
                // matching id gets the event's followed flag, and only that row is redrawn. any()
                // stops at the first match, so a later item with the same id keeps its old state.
                if (labelData != null) {
                    (0 until activity.items.size).any { index ->
                        (activity.items[index] as FollowLabelData).let { temp ->
                            if (TextUtils.equals(labelData.id, temp.id)) {
                                temp.isFollowed = labelData.isFollowed
                                activity.adapter.notifyItemChanged(index)
                                true
                            } else false
                        }
                    }
                }
            }
        }
    }
}
