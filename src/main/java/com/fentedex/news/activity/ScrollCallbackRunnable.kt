/*
 * Only type 2 is handled; any other type runs nothing. The runnable reads the description's
 * height, which is only known once layout has run, hence the posting.
 */
package com.fentedex.news.activity

import android.view.View
import com.fentedex.news.tribe.TribeHomePageActivity

/**
 * Posted to a view so that it runs after layout; type picks the job and the class of target.
 */
class ScrollCallbackRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            2 -> {
                // The header grows by the laid-out height of the tribe description, or not at all
                // when the description is hidden.
                val activity = target as TribeHomePageActivity
                val detail = activity.binding.headerContainer.tvDetail
                // Example: a visible description 120 px tall gives setHeaderHeight(120). INVISIBLE
                // and GONE both give 0, even though an INVISIBLE view still takes up space.
                activity.setHeaderHeight(if (detail.visibility == View.VISIBLE) detail.height else 0)
            }
        }
    }
}
