/*
 * Builds alphabet index headers for users in the "following" group. For items whose group label
 * equals post_group_following, both the title and the post_user_group2 header show the first
 * character of the nickname in uppercase; e.g. "alice" gives "A". For every other group, both
 * methods return null.
 */
package com.news.publication.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.res.LayoutIds
import app.res.StringResources
import app.tabs.TabProvider
import com.news.publication.data.UserSearch

class UserIndexSectionAdapter(private val items: List<Pair<String?, UserSearch>>, private val activity: SelectUserActivity, private val context: Context) : TabProvider {
    override fun getTitle(position: Int): String? {
        return if (items[position].first == activity.getString(StringResources.post_group_following)) {
            items[position].second.nickname[0].uppercaseChar().toString()
        } else {
            null
        }
    }

    override fun getView(position: Int): View? {
        return if (items[position].first == activity.getString(StringResources.post_group_following)) {
            (LayoutInflater.from(context).inflate(LayoutIds.post_user_group2, null, false) as TextView).also {
                it.text = items[position].second.nickname[0].uppercaseChar().toString()
            }
        } else {
            null
        }
    }
}
