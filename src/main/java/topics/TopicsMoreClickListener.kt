/*
 * Click listener that starts the follow explore activity from the adapter's activity.
 */
package topics

import android.content.Intent
import android.view.View
import com.fentedex.news.activity.FollowExploreActivity
import com.fentedex.news.newsdetail.push.PushNewsDetailAdapter

/**
 * The "more topics" button of a pushed article's related topics: it opens the topic explore
 * screen. The action number is the caller's tag for this job (1).
 */
class TopicsMoreClickListener(private val adapter: PushNewsDetailAdapter, action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = adapter.activity
        // The intent carries no extras, so nothing about the article is passed to the explore
        // screen.
        activity.startActivity(Intent(activity, FollowExploreActivity::class.java))
    }
}
