/*
 * Supplies the tab titles and tab views from a list of label pairs, using each pair's string as
 * the visible text.
 */
package com.news.publication.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.fentedex.common.data.FollowLabelData
import app.res.LayoutIds
import app.tabs.TabProvider

class HashtagLabelAdapter(
    private val items: ArrayList<Pair<String, FollowLabelData>>,
    private val context: Context
) : TabProvider {
    override fun getTitle(position: Int): String {
        // An empty list yields an empty title rather than an index error. Otherwise the position
        // must be in range.
        return if (items.isEmpty()) "" else items[position].first
    }

    override fun getView(position: Int): View {
        // The view is inflated with no parent and then cast, so the layout's root element must be
        // a TextView.
        val view = LayoutInflater.from(context).inflate(LayoutIds.post_hahstag_group, null, false)
        val textView = view as TextView
        textView.text = items[position].first
        return textView
    }

}
