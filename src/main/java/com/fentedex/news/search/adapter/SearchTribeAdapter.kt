/*
 * Binds tribe search results into list rows whose follow button acts as a join button. The adapter
 * inflates the tribe row, and each ViewHolder shows logo, name, member count, description and join
 * state from a SearchTribe. A "follow" payload refreshes only the join state and member count,
 * while an empty or any other payload repaints the row. Listeners are attached once per holder and
 * reach the current item through its tribe field.
 */
package com.fentedex.news.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.news.adapter.ItemClickListener2
import com.fentedex.news.search.data.SearchTribe
import com.fentedex.news.search.fragment.SearchTribeClickHandler
import com.fentedex.news.search.fragment.SearchTribeRetryAction
import com.fentedex.news.search.repository.reddit.ui.AbstractLoadingAdapter
import com.fentedex.news.search.repository.reddit.ui.BaseViewHolder
import com.fentedex.news.widget.FollowButton
import com.galviza.news.more.ke.R
import app.util.DisplayFormatter
import app.search.SearchTribeFollowListener

class SearchTribeAdapter(
    retry: SearchTribeRetryAction,
    clickListener: SearchTribeClickHandler
) : AbstractLoadingAdapter<SearchTribe>(
    SearchTribe.diffCallback,
    retry,
) {

    /**
     * Shared by every holder. It can be stored as a function type only because
     * SearchTribeClickHandler can be used as (SearchTribe) -> Unit.
     */
    private val clickListener: (SearchTribe) -> Unit = clickListener

    override fun createItemViewHolder(parent: ViewGroup): BaseViewHolder<SearchTribe> {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_result_tribe, parent, false)
        return ViewHolder(view, clickListener)
    }

    override fun onViewRecycled(holder: BaseViewHolder<SearchTribe>) {
        super.onViewRecycled(holder)
        holder.onRecycle()
    }

    class ViewHolder(
        private val rootView: View,
        itemClickedListener: (SearchTribe) -> Unit,
    ) : BaseViewHolder<SearchTribe>(rootView) {

        /**
         * Shows the member count, even though the view id is followers.
         */
        private val membersView: TextView = itemView.findViewById(R.id.followers)
        private val logoView: ImageView = itemView.findViewById(R.id.logo)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val followButton: FollowButton = itemView.findViewById(R.id.follow_button)
        private val descView: TextView = rootView.findViewById(R.id.desc)

        /**
         * Set on every bind, so the click and join listeners created in init, which hold this
         * holder, reach the item now shown.
         */
        var tribe: SearchTribe? = null

        init {
            rootView.setOnClickListener(ItemClickListener2(3, this, itemClickedListener))
            followButton.setFollowListener(SearchTribeFollowListener(this), true)
        }

        override fun bind(it: SearchTribe, payloads: MutableList<Any>) {
            // Example: ["follow"] keeps bindAll false. [] or ["follow", "x"] leads to the full
            // bind below.
            var bindAll = payloads.isEmpty()
            tribe = it
            if (payloads.isNotEmpty()) {
                // A "follow" payload only refreshes the join state; anything else triggers a full bind
                for (payload in payloads) {
                    when (payload) {
                        "follow" -> {
                            // Join state comes from isJoined, and null means not joined.
                            followButton.isFollowed = it.isJoined ?: false
                            // members must be non-null, because !! throws otherwise. A count of
                            // zero or less clears the text.
                            if (it.members!! > 0) {
                                membersView.text = membersView.resources.getString(
                                    R.string.s_members,
                                    DisplayFormatter.formatCountK(it.members!!)
                                )
                            } else {
                                membersView.text = null
                            }
                        }

                        else -> {
                            bindAll = true
                        }
                    }
                }
            }

            if (bindAll) {
                // The logo is loaded from the item's logo through CollectionUtils.loadImage, not
                // through FollowManager as the people rows do.
                CollectionUtils.loadImage(logoView, it.logo)
                nameView.text = it.name
                if (it.members!! > 0) {
                    membersView.text = membersView.resources.getString(
                        R.string.s_members,
                        DisplayFormatter.formatCountK(it.members!!)
                    )
                } else {
                    membersView.text = null
                }
                descView.text = it.description
                // A null or empty description hides the row. Otherwise it is shown again, which a
                // recycled holder needs.
                if (it.description.isNullOrEmpty()) {
                    descView.visibility = View.GONE
                } else {
                    descView.visibility = View.VISIBLE
                }
                // The joined and join labels are set on every full bind, before isFollowed. The
                // "follow" payload path does not set them and relies on an earlier full bind of
                // this holder.
                followButton.setFollowingString(
                    followButton.resources.getString(R.string.joined),
                    followButton.resources.getString(R.string.join)
                )
                followButton.isFollowed = it.isJoined ?: false
            }
        }

        override fun onRecycle() {
        }
    }


}
