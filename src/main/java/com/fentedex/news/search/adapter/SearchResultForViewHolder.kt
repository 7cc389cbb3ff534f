/*
 * Shows a single text row in search results. bindViews finds the name view once, and bindItem
 * casts the item to SearchResultTextFor, sets its name and attaches a MuteClickListener built from
 * that item.
 */
package com.fentedex.news.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentedex.news.activity.MuteClickListener
import com.fentedex.news.search.data.SearchData
import com.fentedex.news.search.data.SearchResultTextFor
import com.galviza.news.more.ke.R

class SearchResultForViewHolder(parent: ViewGroup) : BaseViewHolder<SearchData>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_search_result_for, parent, false)
) {

    private var nameView: TextView? = null

    override fun bindViews(itemView: View) {
        nameView = itemView.findViewById(R.id.name)
    }

    override fun bindItem(pos: Int, it: SearchData, payloads: List<Any>?) {
        it as SearchResultTextFor
        nameView!!.text = it.name
        // Rebuilt on each bind, so a click refers to the item now shown.
        itemView.setOnClickListener(MuteClickListener(it, 3))
    }
}
