/*
 * Resizes a BaseTopicActivity's app bar once layout has measured the topic description; type 3 is
 * the only job, any other type does nothing, and the height check keeps an early run from
 * shrinking the bar.
 */
package androidx.core.widget

import android.view.View
import com.fentedex.news.follow.homepage.BaseTopicActivity

/**
 * Posted to a view so that it runs after layout; type picks the job and the class of target.
 */
class TitleRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            3 -> {
                // The app bar grows by the laid-out height of the topic description; a hidden or
                // not yet laid out description leaves the header height as it is.
                val activity = target as BaseTopicActivity
                val detail = activity.binding.headerContainer.tvDetail
                if (detail.visibility == View.VISIBLE && detail.height > 0) {
                    val params = activity.binding.appBar.layoutParams
                    // With a status bar height of 24 px and a description 120 px tall the app bar
                    // becomes 144 px.
                    params.height = activity.statusBarHeight + detail.height
                    // Assigning the params back makes the view request a new layout, which
                    // changing the height field alone would not.
                    activity.binding.appBar.layoutParams = params
                }
            }
        }
    }
}
