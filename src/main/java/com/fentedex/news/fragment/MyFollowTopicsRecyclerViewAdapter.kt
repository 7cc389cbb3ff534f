/*
 * Binds FollowLabelData items to rows that show an avatar, name, description and a follow button.
 * A full bind fills every view and attaches the click and follow listeners. A bind with payloads
 * refreshes only the follow button's labels and state, so a follow change notified with a payload
 * updates just that button without rebinding the row. The adapter keeps the list it was given, so
 * later changes the caller makes to it show after a notify.
 */
package com.fentedex.news.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.BaseApp
import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.adapter.ItemClickListener
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.widget.FollowButton
import com.galviza.news.more.ke.R
import java.util.ArrayList

class MyFollowTopicsRecyclerViewAdapter(val source: String?,
                                        val activity: FragmentActivity?,
                                        mValues: ArrayList<FollowLabelData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in init from the constructor list itself, not a copy.
     */
    private val mValues: MutableList<FollowLabelData>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_followtopics, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = mValues[position]
        val isVip = item.isVip
        val role = item.role
        holder.avatar.setIsVip(isVip, role)
        FollowManager.bindIcon(holder.avatar, item)
        // Tag items get a "#" prefix, so the name "Football" shows as "#Football".
        val isTag = "Tag" == item.followType
        if (isTag) {
            holder.nameText.text = "#" + item.name
        } else {
            holder.nameText.text = item.name
        }
        holder.descText.text = item.desc
        holder.rootView.setOnClickListener(ItemClickListener(2,this,item))
        // Audio items use the subscribe/subscribed labels and all others use follow/following; the
        // labels are set before the followed state.
        if ("Audio" == item.followType) {
            holder.followButton.setFollowingString(BaseApp.getInstance().getString(R.string.btn_subscribed), BaseApp.getInstance().getString(R.string.btn_subscribe))
        } else {
            holder.followButton.setFollowingString(BaseApp.getInstance().getString(R.string.following), BaseApp.getInstance().getString(R.string.follow))
        }
        holder.followButton.setFollowed(item.isFollowed)
        holder.followButton.setFollowListener(FollowLabelClickListener(holder, item))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder as ViewHolder
        if (payloads.isEmpty()) {
            // Empty payloads fall back to the base class, which runs the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = mValues[position]
            if ("Audio" == item.followType) {
                holder.followButton.setFollowingString(BaseApp.getInstance().getString(R.string.btn_subscribed), BaseApp.getInstance().getString(R.string.btn_subscribe))
            } else {
                holder.followButton.setFollowingString(BaseApp.getInstance().getString(R.string.following), BaseApp.getInstance().getString(R.string.follow))
            }
            holder.followButton.setFollowed(item.isFollowed)
        }
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * Looks up the four row views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    inner class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val avatar: CircleImageView = rootView.findViewById(R.id.circleImageView)
        val nameText: TextView = rootView.findViewById(R.id.name)
        val descText: TextView = rootView.findViewById(R.id.desc)
        val followButton: FollowButton = rootView.findViewById(R.id.btn_follow)
    }

    init {
        this.mValues = mValues
    }
}
