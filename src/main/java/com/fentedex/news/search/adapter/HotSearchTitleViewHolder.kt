/*
 * Header row for the hot search section; per bind only its divider changes, hidden on the first
 * row so the list does not open with a separator.
 */
package com.fentedex.news.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.fentedex.news.search.data.HotSearchTitle
import com.fentedex.news.search.data.SearchData
import com.galviza.news.more.ke.R

class HotSearchTitleViewHolder(parent: ViewGroup) : BaseViewHolder<SearchData>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_search_title, parent, false)
) {
    var divider: View? = null

    override fun bindViews(view: View) {
        val logo: AppCompatImageView? = view.findViewById(R.id.logo)
        val nameTv: TextView? = view.findViewById(R.id.tv_name)
        divider = view.findViewById(R.id.divider)
        val delete: AppCompatImageView? = view.findViewById(R.id.delete)
    }

    override fun bindItem(position: Int, item: SearchData, payloads: List<Any>?) {
        // Any item other than a HotSearchTitle throws ClassCastException here.
        val item1 = item as HotSearchTitle
        // Example: at position 0 the divider is GONE; at position 3, below earlier rows, it is
        // VISIBLE.
        divider?.visibility = if (position == 0) View.GONE else View.VISIBLE
    }
}
