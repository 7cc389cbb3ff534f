/*
 * Drives the search screen list. Each SearchData item reports its own view type,
 * onCreateViewHolder maps that type to a holder, and both bind paths go through
 * BaseViewHolder.bind. The diff callback treats all recent-people rows as one item, so history
 * changes reach that row as a partial update.
 */
package com.fentedex.news.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.news.search.data.RecentSearchPeople
import com.fentedex.news.search.data.SearchData

class SearchAdapter : ListAdapter<SearchData, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<SearchData>() {
    override fun areContentsTheSame(oldItem: SearchData, newItem: SearchData): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SearchData, newItem: SearchData): Boolean {
        return when {
            // Any two RecentSearchPeople match, so a changed people list counts as a change to the
            // same row rather than a removal plus an insert.
            oldItem is RecentSearchPeople && newItem is RecentSearchPeople -> true
            else -> oldItem == newItem
        }
    }

    /**
     * Example: the old row holds people A and B and the new row holds B and C. The items match but
     * their contents differ, so "history_change" is sent and RecentPeopleViewHolder only resubmits
     * its nested list.
     */
    override fun getChangePayload(oldItem: SearchData, newItem: SearchData): Any? {
        return if (oldItem is RecentSearchPeople && newItem is RecentSearchPeople) {
            "history_change"
        } else {
            super.getChangePayload(oldItem, newItem)
        }
    }
}) {


    override fun getItemViewType(position: Int): Int {
        getItem(position)!!.viewType
        return getItem(position)!!.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 to 6 map to their holders; any other value falls back to EmptyHolder instead of
        // failing.
        return when (viewType) {
            0 -> RecentPeopleViewHolder(parent)
            1 -> HotSearchTitleViewHolder(parent)
            2 -> SearchTextViewHolder(parent)
            3 -> SearchPeopleViewHolder(parent)
            4 -> SearchResultForViewHolder(parent)
            5 -> RecentTitleViewHolder(parent)
            6 -> HomeHotViewHolder(parent)
            else -> EmptyHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder<SearchData>
        viewHolder.bind(position, getItem(position), null)
    }

    // RecyclerView binds through this overload, and payloads is empty on a full bind;
    // BaseViewHolder turns that empty list into null.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as BaseViewHolder<SearchData>
        viewHolder.bind(position, getItem(position), payloads)
    }
}
