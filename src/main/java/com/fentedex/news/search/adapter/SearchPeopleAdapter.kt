/*
 * Binds search results about people into list rows. The adapter inflates one row per item and
 * gives it a ViewHolder, which fills avatar, name, follower count, description, follow button and
 * role label from a SearchPeople. A "follow" payload refreshes only the follow state and count,
 * while an empty or any other payload repaints the whole row. Listeners are attached once per
 * holder and are given the holder itself. Through its people field and public followButton they,
 * and SearchPeopleFollowCallback, reach the item that is bound now.
 */
package com.fentedex.news.search.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.adapter.holder.AuthorSearchClickListener
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.search.data.SearchPeople
import com.fentedex.news.search.fragment.SearchPeopleClickHandler
import com.fentedex.news.search.fragment.SearchPeopleRetryAction
import com.fentedex.news.search.repository.reddit.ui.AbstractLoadingAdapter
import com.fentedex.news.search.repository.reddit.ui.BaseViewHolder
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.HeaderImageView
import com.galviza.news.more.ke.R
import app.util.DisplayFormatter
import app.search.SearchPeopleFollowListener

class SearchPeopleAdapter(
    retry: SearchPeopleRetryAction,
    clickListener: SearchPeopleClickHandler,
) : AbstractLoadingAdapter<SearchPeople>(
    SearchPeople.diffCallback,
    retry,
) {

    /**
     * Kept as a plain function type, which compiles only because SearchPeopleClickHandler can be
     * used as (SearchPeople) -> Unit. Every holder this adapter creates shares this one listener.
     */
    private val clickListener: (SearchPeople) -> Unit = clickListener

    override fun createItemViewHolder(parent: ViewGroup): BaseViewHolder<SearchPeople> {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_result_people, parent, false)
        return ViewHolder(view, clickListener)
    }

    override fun onViewRecycled(holder: BaseViewHolder<SearchPeople>) {
        super.onViewRecycled(holder)
        holder.onRecycle()
    }

    class ViewHolder(
        private val rootView: View,
        itemClickedListener: (SearchPeople) -> Unit,
    ) : BaseViewHolder<SearchPeople>(rootView) {

        private val followersView: TextView = itemView.findViewById(R.id.followers)
        private val logoView: HeaderImageView = itemView.findViewById(R.id.logo)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val followButton: FollowButton = itemView.findViewById(R.id.follow_button)
        private val descView: TextView = rootView.findViewById(R.id.desc)
        private val roleView: TextView = rootView.findViewById(R.id.tv_role)

        /**
         * Set at the start of every bind, before any view is touched, so listeners holding this
         * holder see the item now shown rather than one bound before recycling.
         */
        var people: SearchPeople? = null

        /**
         * These are set up once per holder, not on each bind, so the current item is reached only
         * through people.
         */
        init {
            rootView.setOnClickListener(
                AuthorSearchClickListener(
                    1,
                    this,
                    itemClickedListener,
                )
            )
            followButton.setFollowListener(SearchPeopleFollowListener(this))
        }

        override fun bind(it: SearchPeople, payloads: MutableList<Any>) {
            // An empty payload list means a full bind. Example: ["follow"] leaves bindAll false
            // and updates only the button and count. ["follow", "x"] runs the follow branch and
            // then the full bind as well.
            var bindAll = payloads.isEmpty()
            people = it
            if (payloads.isNotEmpty()) {
                // A "follow" payload only refreshes the follow state; anything else triggers a full bind
                for (payload in payloads) {
                    when (payload) {
                        "follow" -> {
                            followButton.isFollowed = it.isFollowed ?: false
                            // follower must be non-null, because !! throws otherwise. A count of
                            // zero or less clears the text.
                            if (it.follower!! > 0) {
                                followersView.text = followersView.resources.getString(
                                    R.string.s_followers,
                                    DisplayFormatter.formatCountK(it.follower!!)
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
                val mFollowManager: FollowManager = FollowManager.getInstance()

                // Avatar data is rebuilt from the item on each full bind, and
                // FollowManager.bindHeaderImage draws it into logoView.
                val followlabelData = FollowLabelData().apply {
                    name = it.name
                    logo = it.logo
                    followType = it.type
                    decoration = it.decoration
                }

                FollowManager.bindHeaderImage(logoView, followlabelData)

                nameView.text = it.name
                if (it.follower!! > 0) {
                    followersView.text = followersView.resources.getString(
                        R.string.s_followers,
                        DisplayFormatter.formatCountK(it.follower!!)
                    )
                } else {
                    followersView.text = null
                }

                descView.text = it.description
                // A null or empty description hides the row. Any other text makes the row visible
                // again, which matters when a recycled holder had hidden it.
                if (it.description.isNullOrEmpty()) {
                    descView.visibility = View.GONE
                } else {
                    descView.visibility = View.VISIBLE
                }

                followButton.isFollowed = it.isFollowed ?: false
                // A null isFollowed counts as not followed. The button shows only when canFollowed
                // is exactly true, so null hides it.
                if (it.canFollowed == true) {
                    followButton.visibility = View.VISIBLE
                } else {
                    followButton.visibility = View.GONE
                }

                // Publisher decoration is applied only for VIP items, from the role, VIP flag and
                // decoration copied into an ArticleSource.
                if (it.isVip == true) {
                    val source = ArticleSource().apply {
                        role = it.role
                        isVip = it.isVip
                        decoration = it.decoration
                    }

                    logoView.setPublisher(source)

                }

                // The label needs a non-empty identityDisplayName, isVip true and role equal to 2.
                // In every other case the label is hidden, but its text is left as it was.
                if (!TextUtils.isEmpty(it.identityDisplayName) && it.isVip == true && it.role == 2) {
                    roleView.text = it.identityDisplayName
                    roleView.visibility = View.VISIBLE
                } else {
                    roleView.visibility = View.GONE
                }

            }
        }

        override fun onRecycle() {
        }
    }


}
