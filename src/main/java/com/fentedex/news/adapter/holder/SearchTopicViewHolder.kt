/*
 * Shows one topic in search results as a row with a fixed logo, a "#"-prefixed name, a follower
 * count and a follow button. bindItemContent fills every view from the SearchTopic held in data
 * and keeps that topic in the topic field. bindPayloads redraws only the follow state and the
 * count when a "follow" payload arrives. Row clicks go to MiscClickListener and follow taps to
 * SearchTopicFollowClickListener, both wired once in init. FollowCallback reads topic to put the
 * button back after a failed follow request.
 */
package com.fentedex.news.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.DisplayFormatter
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.search.data.SearchTopic
import com.fentedex.news.widget.FollowButton
import com.galviza.news.more.ke.R

class SearchTopicViewHolder(
    private val parent: ViewGroup,
    activity: FragmentActivity,
    fragment: Fragment
) : BaseViewHolder<SearchTopic>(
    activity,
    fragment,
    LayoutInflater.from(parent.context).inflate(R.layout.item_search_result_topic, parent, false)
)  {

    private val logo: ImageView = itemView.findViewById(R.id.logo)
    private val name: TextView = itemView.findViewById(R.id.tv_name)
    val followButton: FollowButton = itemView.findViewById(R.id.follow_button)
    private val followers: TextView = itemView.findViewById(R.id.followers)
    /**
     * Set on every bind so FollowCallback can read the topic the row currently shows.
     */
    var topic: SearchTopic? = null

    init {
        itemView.setOnClickListener(MiscClickListener(this, 1))
        followButton.setFollowListener(SearchTopicFollowClickListener(this))
    }

    override fun bindItemContent() {
        // The cast is unchecked, so binding anything other than a SearchTopic throws
        // ClassCastException.
        val topic = data as SearchTopic
        this.topic = topic

        logo.setImageResource(R.drawable.my_topic_logo)
        name.text = "#${topic.name}"

        followers.apply {
            // A count of zero or less clears the text instead of showing a zero, so a recycled row
            // never keeps the previous topic's count; a positive count goes through formatCountK
            // into the s_followers string.
            if (topic.follower > 0) {
                text = resources.getString(
                    R.string.s_followers,
                    DisplayFormatter.formatCountK(topic.follower)
                )
            } else {
                text = null
            }
        }

        // A null follow flag is treated as not followed.
        val isFollow = topic.isFollowed ?: false
        followButton.setFollowed(isFollow)

    }

    override fun bindPayloads(position: Int, presenter: AdapterPresenter?, payloads: MutableList<Any>?) {
        val data = data as SearchTopic
        payloads?.forEach { payload ->
            if (payload == "follow") {
                val isFollow = data.isFollowed ?: false
                followButton.setFollowed(isFollow)

                followers.apply {
                    if (data.follower > 0) {
                        text = resources.getString(
                            R.string.s_followers,
                            DisplayFormatter.formatCountK(data.follower)
                        )
                    } else {
                        text = null
                    }
                }
            }
        }
    }

    override fun initViews(view: View) {

    }

    override fun hideFollowRecommend() {

    }

    // Restores the button to the topic's stored state when it still shows the same topic
    class FollowCallback(private val holder: SearchTopicViewHolder) : FollowManager.FollowCallback {

        override fun onError() {
            val topic = holder.topic
            // The button is reset only when its tag equals the holder's current topic; otherwise
            // the callback leaves it unchanged.
            if (holder.followButton.tag == holder.topic) {
                val isFollow = topic?.isFollowed ?: false
                holder.followButton.setFollowed(isFollow)
            }
        }

        override fun onResult(isSuccess: Boolean) { }
    }

    companion object {
        const val viewType = 0
    }
}
