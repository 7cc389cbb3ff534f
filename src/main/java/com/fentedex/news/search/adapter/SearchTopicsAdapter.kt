/*
 * Binds topic search results into list rows. The adapter inflates the topic row and gives it a
 * ViewHolder that shows a fixed topic icon, the name with a leading "#", a follower count and a
 * follow button. A "follow" payload refreshes only the follow state and count, while an empty or
 * any other payload repaints the whole row. Listeners are attached once per holder and reach the
 * current item through its topic field.
 */
package com.fentedex.news.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentedex.news.adapter.holder.RelatedClickListener
import com.fentedex.news.football.activity.FollowActionHandler
import com.fentedex.news.search.data.SearchTopic
import com.fentedex.news.search.fragment.SearchTopicClickHandler
import com.fentedex.news.search.fragment.SearchTopicRetryAction
import com.fentedex.news.search.repository.reddit.ui.AbstractLoadingAdapter
import com.fentedex.news.search.repository.reddit.ui.BaseViewHolder
import com.fentedex.news.widget.FollowButton
import com.galviza.news.more.ke.R
import app.util.DisplayFormatter

class SearchTopicsAdapter(
    retry: SearchTopicRetryAction,
    clickListener: SearchTopicClickHandler,
) : AbstractLoadingAdapter<SearchTopic>(
    SearchTopic.diffCallback,
    retry,
) {

    /**
     * Stored as a function type, which works only because SearchTopicClickHandler can be used as
     * (SearchTopic) -> Unit. All holders share it.
     */
    private val clickListener: (SearchTopic) -> Unit = clickListener

    override fun createItemViewHolder(parent: ViewGroup): BaseViewHolder<SearchTopic> {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_result_topic, parent, false)
        return ViewHolder(view, clickListener)
    }

    override fun onViewRecycled(holder: BaseViewHolder<SearchTopic>) {
        super.onViewRecycled(holder)
        holder.onRecycle()
    }

    class ViewHolder(
        private val rootView: View,
        itemClickedListener: (it: SearchTopic) -> Unit,
    ) : BaseViewHolder<SearchTopic>(rootView) {

        private val followersView: TextView = itemView.findViewById(R.id.followers)
        private val logoView: ImageView = itemView.findViewById(R.id.logo)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        /**
         * Public, like topic, so code that holds this holder can reach both.
         */
        val followButton: FollowButton = itemView.findViewById(R.id.follow_button)

        var topic: SearchTopic? = null

        init {
            rootView.setOnClickListener(
                RelatedClickListener(
                    2,
                    this,
                    itemClickedListener,
                )
            )
            followButton.setFollowListener(FollowActionHandler(this, 0))
        }

        override fun bind(t: SearchTopic, payloads: MutableList<Any>) {
            // Example: ["follow"] updates only the button and count. [] or ["follow", "other"]
            // ends in a full bind.
            var bindAll = payloads.isEmpty()
            // Updated before any branch, so listeners given this holder in init see the item now
            // shown.
            topic = t
            if (payloads.isNotEmpty()) {
                // A "follow" payload only refreshes the follow state; anything else triggers a full bind
                for (payload in payloads) {
                    when (payload) {
                        "follow" -> {
                            followButton.isFollowed = t.isFollowed ?: false
                            // follower must be non-null, because !! throws otherwise. A count of
                            // zero or less clears the text.
                            if (t.follower!! > 0) {
                                followersView.text = followersView.resources.getString(
                                    R.string.s_followers,
                                    DisplayFormatter.formatCountK(t.follower!!)
                                )
                            } else {
                                followersView.text = null
                            }

                        }

                        else -> {
                            bindAll = true
                        }
                    }
                }
            }
            if (bindAll) {
                logoView.setImageResource(R.drawable.my_topic_logo)
                // The "#" is added here, so a name "news" shows as "#news".
                val tag = "#" + t.name
                nameView.text = tag
                if (t.follower!! > 0) {
                    followersView.text = followersView.resources.getString(
                        R.string.s_followers,
                        DisplayFormatter.formatCountK(t.follower!!)
                    )
                } else {
                    followersView.text = null
                }
                // A null isFollowed counts as not followed. This bind never changes the button's
                // visibility.
                followButton.isFollowed = t.isFollowed ?: false


            }
        }

        override fun onRecycle() {

        }
    }


}
