/*
 * Handles a tap on a hashtag row by sending the chosen label back to the caller as a Topic, saving
 * it to history, and closing the screen.
 */
package com.news.publication.ui

import android.app.Activity
import com.fentedex.common.data.FollowLabelData
import com.news.publication.adapter.BaseSimpleAdapter
import com.news.publication.data.Topic

class SelectHashtagClickListener(private val activity: SelectHashtagActivity) : BaseSimpleAdapter.OnItemClickListener<Any> {
    override fun onItemClick(item: Any?) {
        // The clicked item must be a Pair whose second element is the label. Any other type fails
        // this cast.
        val pair = item as Pair<String, FollowLabelData?>
        // The activity's own launching intent is reused as the result intent.
        val intent = activity.intent
        val topic = Topic()
        topic.id = pair.second?.id
        topic.text = pair.second?.name
        topic.followType = pair.second?.followType
        topic.bizType = pair.second?.bizType
        intent.putExtra("RESULT", topic)
        activity.setResult(Activity.RESULT_OK, intent)
        // This cast requires a non-null label. The nullable reads above do not cover this line.
        SelectHashtagActivity.saveHistory(pair.second as FollowLabelData)
        activity.finish()
    }
}
