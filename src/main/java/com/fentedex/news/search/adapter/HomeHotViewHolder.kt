/*
 * Shows two hot search terms from one SearchAutoComplete row: name in the first text view and
 * name2 in the second. Each term gets its own report submission and click listener.
 */
package com.fentedex.news.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.ReportHelpers
import com.fentedex.common.report.Report
import com.fentedex.news.adapter.holder.NavigationClickListener2
import com.fentedex.news.adapter.holder.ViewClickListener
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.data.SearchData
import com.galviza.news.more.ke.R

class HomeHotViewHolder(parent: ViewGroup) : BaseViewHolder<SearchData>(LayoutInflater.from(parent.context).inflate(R.layout.item_search_hot_home, parent, false)) {
    var titleView: TextView? = null
    var subtitleView: TextView? = null

    override fun bindViews(view: View) {
        titleView = view.findViewById(R.id.tv1)
        subtitleView = view.findViewById(R.id.tv2)
    }

    override fun bindItem(position: Int, item: SearchData, payloads: List<Any>?) {
        // The item must be a SearchAutoComplete; any other SearchData throws ClassCastException
        // here.
        val item1 = item as SearchAutoComplete
        titleView?.text = item1.name
        // A report is sent for each term on every bind, so binding the same row again, such as
        // after it scrolls back into view, sends the pair again.
        val builder = Report.Builder()
        builder.itemId = item1.name
        builder.action = "01"
        builder.referrer = "hot_search"
        builder.actionParam = "top"
        ReportHelpers.submit(builder)
        // A new listener is set on each bind and replaces the one left from whatever item this
        // holder showed before.
        titleView?.setOnClickListener(ViewClickListener(item1, 2))
        subtitleView?.text = item1.name2
        val builder2 = Report.Builder()
        builder2.itemId = item1.name2
        builder2.action = "01"
        builder2.referrer = "hot_search"
        builder2.actionParam = "top"
        ReportHelpers.submit(builder2)
        subtitleView?.setOnClickListener(NavigationClickListener2(item1, 3))
    }
}
