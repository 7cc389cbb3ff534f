/*
 * Each position's title and header text come from the pair's first string; the header is a
 * TextView inflated from post_user_group without a parent.
 */
package com.news.publication.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.res.LayoutIds
import app.tabs.TabProvider
import com.news.publication.data.UserSearch

class UserGroupSectionAdapter(private val items: List<Pair<String?, UserSearch?>>, private val context: Context) :
    TabProvider {
    override fun getTitle(position: Int): String? {
        return items[position].first
    }

    override fun getView(position: Int): View {
        val root = LayoutInflater.from(context).inflate(LayoutIds.post_user_group, null, false) as TextView
        root.text = items[position].first
        return root
    }
}
