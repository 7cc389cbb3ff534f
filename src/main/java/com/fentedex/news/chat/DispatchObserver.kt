/*
 * Handles emitted values for one of two activities, chosen by kind, and casts both the stored
 * activity and the emitted value to the types that branch expects.
 */
package com.fentedex.news.chat

import androidx.lifecycle.Observer
import com.fentedex.news.base.NewsBaseActivity
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity

class DispatchObserver(
    val activity: NewsBaseActivity,
    // Selects which activity's handler runs.
    val kind: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                val activity = activity as StrangerListActivity
                val size = t as Int
                // Kind 0 expects an Int count, and a count of 0 closes the stranger list.
                if (size == 0) {
                    activity.finish()
                }
            }
            else -> {
                val activity = activity as PushNewsDetailActivity
                val b = t as Boolean
                activity.setToolbarEnabled(b)
            }
        }
    }
}
