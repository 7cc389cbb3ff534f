/*
 * Shows one person suggestion in search. The holder inflates its own row, and bindViews looks up
 * the views once. bindItem then fills avatar, name, follower count and VIP role label from a
 * SearchAutoComplete and sets the row's click listener. bindItem depends on bindViews having run
 * first, since it dereferences the view fields with !!.
 */
package com.fentedex.news.search.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.adapter.ItemClickListener
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.data.SearchData
import com.fentedex.news.widget.HeaderImageView
import com.galviza.news.more.ke.R
import app.util.DisplayFormatter

class SearchPeopleViewHolder(parent: ViewGroup) : BaseViewHolder<SearchData>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_search_people, parent, false)
) {

    private var logoView: HeaderImageView? = null
    private var nameView: TextView? = null
    private var followersView: TextView? = null
    private var roleView: TextView? = null

    override fun bindViews(itemView: View) {
        logoView = itemView.findViewById(R.id.logo)
        nameView = itemView.findViewById(R.id.tv_name)
        followersView = itemView.findViewById(R.id.followers)
        roleView = itemView.findViewById(R.id.tv_role)
    }

    override fun bindItem(pos: Int, it: SearchData, payloads: List<Any>?) {
        // The item must be a SearchAutoComplete, because any other SearchData subtype throws
        // ClassCastException here.
        it as SearchAutoComplete
        FollowManager.getInstance().run {
            var followlabelData = FollowLabelData().apply {
                name = it.name
                logo = it.logo
                followType = it.userType
                decoration = it.decoration
            }
            FollowManager.bindHeaderImage(logoView, followlabelData)
        }
        nameView!!.text = it.name
        val followers = it.followers
        // A count of zero or less clears the text. This row uses the followers_s string rather
        // than s_followers.
        if (followers > 0) {
            followersView!!.text = followersView!!.resources.getString(
                R.string.followers_s,
                DisplayFormatter.formatCountK(followers)
            )
        } else {
            followersView!!.text = null
        }

        if (it.isVip == true) {
            val source = ArticleSource().apply {
                role = it.role
                isVip = it.isVip
                decoration = it.decoration
            }
            logoView?.setPublisher(source)
        }
        // The label shows only when identityDisplayName is non-empty, isVip is true and role is 2.
        // Otherwise it is hidden.
        if (!TextUtils.isEmpty(it.identityDisplayName) && it.isVip == true && it.role == 2) {
            roleView?.text = it.identityDisplayName
            roleView?.visibility = View.VISIBLE
        } else {
            roleView?.visibility = View.GONE
        }
        // A new listener is built on every bind and captures this item, so a recycled row clicks
        // through to the item it now shows.
        itemView.setOnClickListener(ItemClickListener(3, this, it))
    }
}
