/*
 * Supplies a section title and a header view for each tribe group; both come from the pair's first
 * string, and the header is inflated from post_tribe_group.
 */
package com.news.publication.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.res.LayoutIds
import app.tabs.TabProvider
import com.fentedex.common.data.TribesBean

class TribeGroupSectionAdapter(private val tags: List<Pair<String?, TribesBean?>>, private val context: Context) :
    TabProvider {
    override fun getTitle(position: Int): String? {
        // An empty list yields "" instead of indexing; a non-empty list with an out-of-range
        // position still throws.
        return if (tags.isEmpty()) {
            ""
        } else {
            tags[position].first
        }
    }

    override fun getView(position: Int): View {
        return (LayoutInflater.from(context).inflate(LayoutIds.post_tribe_group, null, false) as TextView).also {
            it.text = tags[position].first
        }
    }
}
