/*
 * Renders a row of channel tabs as plain TextViews, styling the tab at selectedPosition as
 * selected and reporting that tab to the TabSelectListener from inside onBindViewHolder. Each bind
 * attaches a FollowTabClickListener that holds this adapter and the row's position.
 */
package com.fentedex.news.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.news.data.ChannelData
import com.galviza.news.more.ke.R

class FollowTabAdapter(
        val tabs: ArrayList<ChannelData>,
        val onSelectListener: TabSelectListener
) : RecyclerView.Adapter<FollowTabAdapter.MyViewHolder>() {

    interface TabSelectListener {
        fun onTabSelected(channelData: ChannelData)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Index into tabs of the tab styled as selected. It starts at the first tab, and an empty list
     * is never bound, so it is never read then.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_tab, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int = tabs.size

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // The cast requires the root view of item_follow_tab to be a TextView; any other root
        // throws ClassCastException here.
        val textView: TextView = viewHolder.itemView as TextView
        if (position == selectedPosition) {
            val tabData = tabs[position]
            // The selection is announced on the bind path, so the listener fires again each time
            // the selected row is rebound, not only after a click.
            onSelectListener.onTabSelected(tabData)
            textView.setTextColor(textView.resources.getColor(R.color.watermelon))
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.setBackgroundColor(textView.resources.getColor(R.color.white))
        } else {
            textView.setTextColor(textView.resources.getColor(R.color.charcoal_grey))
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView.setBackgroundColor(Color.TRANSPARENT)
        }
        textView.text = tabs[position].channelName

        // A fresh listener is set on every bind so that the captured position matches the row this
        // recycled view now shows.
        viewHolder.itemView.setOnClickListener(FollowTabClickListener(this, position))

    }


}
