/*
 * Fallback holder for view types that SearchAdapter does not map; it inflates an empty item layout
 * and fills nothing.
 */
package com.fentedex.news.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.data.SearchData
import com.galviza.news.more.ke.R

/**
 * bindViews keeps no references because this layout has nothing to fill per item.
 */
class EmptyHolder(parent: ViewGroup) : BaseViewHolder<SearchData>(LayoutInflater.from(parent.context).inflate(R.layout.empty_item, parent, false)) {
    override fun bindViews(view: View) {
    }

    override fun bindItem(position: Int, item: SearchData, payloads: List<Any>?) {
        val item2: SearchAutoComplete = item as SearchAutoComplete
    }
}
