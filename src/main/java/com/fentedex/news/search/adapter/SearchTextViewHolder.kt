/*
 * Renders a text suggestion row in search. bindItem casts the item to SearchAutoComplete and picks
 * text, icon and delete-button visibility from its type. It reports type 11 entries the first time
 * they are bound and sets a row click listener built from the item.
 */
package com.fentedex.news.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.history.AppUtils
import com.fentedex.common.report.Report
import com.fentedex.news.adapter.ActionClickListener
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.data.SearchData
import com.galviza.news.more.ke.R
import playlist.ClickActionListener

class SearchTextViewHolder(parent: ViewGroup) : BaseViewHolder<SearchData>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_search_text, parent, false)
) {

    private var iconView: AppCompatImageView? = null
    private var textView: TextView? = null
    private var deleteView: AppCompatImageView? = null

    override fun bindViews(itemView: View) {
        iconView = itemView.findViewById(R.id.logo)
        textView = itemView.findViewById(R.id.tv_name)
        deleteView = itemView.findViewById(R.id.delete)
    }

    override fun bindItem(pos: Int, it: SearchData, payloads: List<Any>?) {
        it as SearchAutoComplete
        // Only types 0, 1, 2 and 11 are handled. Any other type leaves text, icon and delete
        // button as this holder last had them. Only type 0 shows the delete button with its own
        // listener.
        when (it.type) {
            0 -> {
                textView!!.text = it.name
                deleteView!!.visibility = View.VISIBLE
                deleteView!!.setOnClickListener(ClickActionListener(it, 1))
                iconView!!.setImageResource(R.drawable.ic_hist)
            }
            1, 2, 11 -> {
                textView!!.text = it.name
                deleteView!!.visibility = View.GONE
                iconView!!.setImageResource(R.drawable.ic_discover_grey_16dp)
            }
        }
        // Hot search entries are reported once when first shown
        if (it.type == 11 && !it.isExposure) {
            // The flag lives on the item object and is set before submitting, so binding the same
            // object again skips the report. The item id falls back to the name when id is null.
            it.isExposure = true
            val builder = Report.Builder()
            builder.itemId = AppUtils.encodeTruncated(it.id ?: it.name)
            builder.action = "01"
            builder.referrer = "hot_search"
            androidx.core.os.ReportHelpers.submit(builder)
        }
        itemView.setOnClickListener(ActionClickListener(it, 3))
    }
}
