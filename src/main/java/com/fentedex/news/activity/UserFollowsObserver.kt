/*
 * Takes the followed-label list produced by MainActivity.updateUserFollows and replaces the shared
 * ItemHolder.followedLabels contents with it. It then posts a FollowLabelEvent on the bus. Errors
 * are ignored, which leaves the previous list in place.
 */
package com.fentedex.news.activity

import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.config.ItemHolder
import app.model.event.FollowLabelEvent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UserFollowsObserver : Observer<Any> {

    override fun onSubscribe(p0: Disposable) {
    }

    override fun onNext(t: Any) {
        val response = t as List<FollowLabelData>
        ItemHolder.followedLabels.run {
            clear()
            addAll(response)
        }
        RxEventBus.Holder.INSTANCE.post(FollowLabelEvent(FollowLabelData().apply {
            this.id = ""
        }))
    }

    override fun onError(error: Throwable) {
    }

    override fun onComplete() {
    }
}
