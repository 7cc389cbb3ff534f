/*
 * Header row for the recent searches section: its view-all control gets a
 * ClearHistoryClickListener and its divider is hidden on the first row.
 */
package com.fentedex.news.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentedex.news.search.data.RecentSearchTitle
import com.fentedex.news.search.data.SearchData
import com.galviza.news.more.ke.R
import app.search.ClearHistoryClickListener

class RecentTitleViewHolder(parent: ViewGroup) : BaseViewHolder<SearchData>(LayoutInflater.from(parent.context).inflate(R.layout.item_recent_search_title, parent, false)) {
    /**
     * SearchAdapter matches the literal 5, not this constant, so changing the constant alone does
     * not change which holder gets created.
     */
    companion object {
        /** The view type SearchAdapter creates this holder for. */
        const val viewType = 5
    }

    var viewAllView: TextView? = null
    var divider: View? = null

    override fun bindViews(view: View) {
        val titleView: TextView? = view.findViewById(R.id.tv_title)
        divider = view.findViewById(R.id.divider)
        viewAllView = view.findViewById(R.id.view_all_container)
    }

    override fun bindItem(position: Int, item: SearchData, payloads: List<Any>?) {
        val item = item as RecentSearchTitle
        // viewAllView!! throws if the layout has no view_all_container, and each bind replaces the
        // previous listener.
        viewAllView!!.setOnClickListener(ClearHistoryClickListener())
        divider?.visibility = if (position == 0) View.GONE else View.VISIBLE
    }
}
