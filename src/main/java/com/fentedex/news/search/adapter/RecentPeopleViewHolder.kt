/*
 * Hosts a nested list of recently searched people inside one search row. Each holder owns its own
 * RecentPeopleAdapter, which is attached on full binds and refreshed on partial ones.
 */
package com.fentedex.news.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentedex.news.search.data.RecentSearchPeople
import com.fentedex.news.search.data.SearchData
import com.fentedex.news.widget.FollowListRecyclerView
import com.galviza.news.more.ke.R

class RecentPeopleViewHolder(parent: ViewGroup) : BaseViewHolder<SearchData>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_recent_search_people, parent, false)
) {
    var peopleList: FollowListRecyclerView? = null
    val adapter: RecentPeopleAdapter = RecentPeopleAdapter()

    override fun bindViews(view: View) {
        peopleList = view.findViewById(R.id.ry_people)
    }

    override fun bindItem(position: Int, item: SearchData, payloads: List<Any>?) {
        val recentSearchPeople = item as RecentSearchPeople

        // A payload bind, such as SearchAdapter's "history_change", only submits the new list, so
        // the nested adapter diffs its rows instead of being reattached.
        if (payloads != null && payloads.isNotEmpty()) {
            // A fresh ArrayList is submitted each time because ListAdapter ignores a list it
            // already holds by reference.
            adapter.submitList(ArrayList(recentSearchPeople.peoples))
        } else {
            peopleList!!.adapter = adapter
            adapter.submitList(ArrayList(recentSearchPeople.peoples))
        }
    }
}
