/*
 * Shows one tribe in search results with a logo loaded from a URL, a name, a member count, an
 * optional description and a join button. bindItemContent fills every view from the SearchTribe in
 * data and stores that tribe in the tribe field. bindPayloads refreshes only the join state and
 * the member count for a "follow" payload. init wires row clicks to ActionClickListener2 and join
 * taps to SearchTribeFollowClickListener. FollowCallback listens for join results from
 * TribeManager and, on failure, puts the button back to the stored join state of the tribe the row
 * still shows.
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
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.news.adapter.ActionClickListener2
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.search.data.SearchTribe
import com.fentedex.news.tribe.TribeManager
import com.fentedex.news.widget.FollowButton
import com.galviza.news.more.ke.R

class SearchTribeViewHolder(
    private val parent: ViewGroup,
    activity: FragmentActivity,
    fragment: Fragment
) : BaseViewHolder<SearchTribe>(
    activity,
    fragment,
    LayoutInflater.from(parent.context).inflate(R.layout.item_search_result_tribe, parent, false)
)  {

    private val logo: ImageView = itemView.findViewById(R.id.logo)
    private val name: TextView = itemView.findViewById(R.id.tv_name)
    val followButton: FollowButton = itemView.findViewById(R.id.follow_button)
    private val followers: TextView = itemView.findViewById(R.id.followers)
    private val description: TextView = itemView.findViewById(R.id.desc)

    /**
     * Updated on every bind; FollowCallback reads it to decide which state to restore.
     */
    var tribe: SearchTribe? = null

    init {
        itemView.setOnClickListener(ActionClickListener2(this, 1))
        followButton.setFollowListener(SearchTribeFollowClickListener(this), true)
    }

    override fun bindItemContent() {
        // Unchecked cast: binding a different item type throws ClassCastException.
        val tribe = data as SearchTribe
        this.tribe = tribe

        CollectionUtils.loadImage(logo, tribe.logo)
        name.text = tribe.name

        followers.apply {
            // Members of zero or fewer clear the text, so a recycled row never shows the previous
            // tribe's count; a positive count is formatted by formatCountK into the s_members
            // string.
            if (tribe.members > 0) {
                text = resources.getString(
                    R.string.s_members,
                    DisplayFormatter.formatCountK(tribe.members)
                )
            } else {
                text = null
            }
        }

        description.text = tribe.description

        // The description is hidden when empty and shown again otherwise, so a recycled row
        // does not keep GONE after binding a tribe that has one.
        if (tribe.description.isNullOrEmpty()) {
            description.visibility = View.GONE
        } else {
            description.visibility = View.VISIBLE
        }

        // The joined and join strings are handed to the button on every bind, before setFollowed
        // picks the state to show.
        followButton.setFollowingString(
            followButton.resources.getString(R.string.joined),
            followButton.resources.getString(R.string.join)
        )
        // A null join flag counts as not joined.
        val isFollow = tribe.isJoined ?: false
        followButton.setFollowed(isFollow)

    }

    override fun bindPayloads(position: Int, presenter: AdapterPresenter?, payloads: MutableList<Any>?) {
        val data = data as SearchTribe
        payloads?.forEach { payload ->
            if (payload == "follow") {
                val isFollow = data.isJoined ?: false
                followButton.setFollowed(isFollow)

                followers.apply {
                    if (data.members > 0) {
                        text = resources.getString(
                            R.string.s_members,
                            DisplayFormatter.formatCountK(data.members)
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

    // Restores the button to the tribe's stored state when it still shows the same tribe
    class FollowCallback(private val holder: SearchTribeViewHolder) :
        TribeManager.OnTribeJoinChangeListener {

        override fun onFailure() {
            val tribe = holder.tribe
            // The reset happens only when the button's tag equals the current tribe; a mismatch
            // leaves the button as it is.
            if (holder.followButton.tag == holder.tribe) {
                val isFollow = tribe?.isJoined ?: false
                holder.followButton.setFollowed(isFollow)
            }
        }

        /**
         * Nothing is done on a result here; only a failure changes the button.
         */
        override fun onJoinStateChanged(success: Boolean) { }
    }

    companion object {
        const val viewType = 0
    }
}
