/*
 * Shows a ranked list of follow labels as RecyclerView rows, each with a numbered color badge, a
 * "#"-prefixed name and a follow button. A full bind sets the rank, name, click handler and button
 * captions, and takes the followed state from ItemHolder.followedLabels. A bind with payloads
 * refreshes only the button captions and the followed state, which it reads from the topic's own
 * isFollowed flag. Both binds index topics by adapter position, so any list change must be
 * followed by a matching notify call.
 */
package com.fentedex.news.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.BaseApp
import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.adapter.holder.RelatedClickListener
import com.fentedex.news.config.ItemHolder
import com.fentedex.news.widget.FollowButton
import com.google.android.gms.iid.DensityUtils
import com.galviza.news.more.ke.R

class RankingTopicsAdapter(
    val sourceTag: String?,
    val activity: FragmentActivity?, mValues: ArrayList<FollowLabelData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the caller's own ArrayList, not a copy, so changes made through mValues appear here.
     */
    val topics: List<FollowLabelData> = mValues

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ranking_topic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // Ranks are one-based, so position 0 displays "1".
        val rankNo = (position + 1).toString()
        holder.rankView.text = rankNo
        val redColor = Color.parseColor("#ff3a4f")
        val yellowColor = Color.parseColor("#f8801d")
        val lowRankColor = Color.parseColor("#9ca0ab")
        // Position 0 gets the red badge, positions 1 and 2 the orange one, and rank 4 onward the
        // grey one.
        val rankColor = when (position) {
            0 -> redColor
            1, 2 -> yellowColor
            else -> lowRankColor
        }
        // rounded rank badge, 9dp corners
        val radius = DensityUtils.dp2px(9, holder.rankView.context)
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(rankColor)
        drawable.cornerRadius = radius.toFloat()
        holder.rankView.background = drawable
        val topic = topics[position]
        holder.nameView.text = "#" + topic.name
        holder.rootView.setOnClickListener(RelatedClickListener(1, this, topic))

        // Labels whose followType is "Audio" get subscribe captions; any other value, including
        // null, gets follow captions.
        if (TextUtils.equals("Audio", topic.followType)) {
            holder.followButton.setFollowingString(BaseApp.getApplication().getString(R.string.btn_subscribed), BaseApp.getApplication().getString(R.string.btn_subscribe))
        } else {
            holder.followButton.setFollowingString(BaseApp.getApplication().getString(R.string.following), BaseApp.getApplication().getString(R.string.follow))
        }

        // Followed state comes from matching ids in the shared followedLabels list, so a topic
        // whose id is not listed shows as not followed.
        val item = ItemHolder.followedLabels.firstOrNull { it.id == topic.id }
        holder.followButton.setFollowed(item != null)

        holder.followButton.setFollowListener(RankingTopicsClickListener(holder, topic))
    }

    class ViewHolder : RecyclerView.ViewHolder {
        companion object {
            const val defaultRank = 0

        }

        val rootView: View
        val nameView: TextView
        val rankView: TextView

        val followButton : FollowButton

        constructor(rootView : View) :super(rootView) {
            this.rootView = rootView
            nameView = rootView.findViewById(R.id.name)
            rankView = rootView.findViewById(R.id.tvRank)
            followButton = rootView.findViewById(R.id.btn_follow)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    /*
    * 绑定 payloads 局部刷新
    * */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as ViewHolder
        // With no payloads, the default implementation runs, which delegates to the full
        // two-argument bind.
        if (payloads.isEmpty()) return super.onBindViewHolder(holder, position, payloads)
        else {
            val topic = topics[position]
            if (TextUtils.equals("Audio", topic.followType)) {
                holder.followButton.setFollowingString(BaseApp.getApplication().getString(R.string.btn_subscribed), BaseApp.getApplication().getString(R.string.btn_subscribe))
            } else {
                holder.followButton.setFollowingString(BaseApp.getApplication().getString(R.string.following), BaseApp.getApplication().getString(R.string.follow))
            }
            // Unlike the full bind, this uses the topic's isFollowed flag rather than the shared
            // followedLabels list.
            holder.followButton.setFollowed(topic.isFollowed)
        }
    }

}
