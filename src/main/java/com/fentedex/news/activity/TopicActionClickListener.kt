/*
 * Dispatches a click by type. Type 0 forwards it to a feedback row's check icon, 1 hands the topic
 * activity to its static delegate, and any other type hides the micro blog detail overlay.
 */
package com.fentedex.news.activity

import android.view.View
import com.fentedex.news.databinding.ItemExitFeedbackBinding
import com.fentedex.news.follow.homepage.BaseTopicActivity
import com.fentedex.news.microblog.ui.MicroBlogDetailFragment

class TopicActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val binding = target as ItemExitFeedbackBinding
                binding.checkIcon.callOnClick()
            }
            1 -> {
                BaseTopicActivity.delegateActionClickListener(target as BaseTopicActivity)
            }
            else -> (target as MicroBlogDetailFragment).overlayView.visibility = View.GONE
        }
    }
}
