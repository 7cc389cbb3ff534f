/*
 * Clicking selects this tab's position and redraws the whole tab adapter; clicking the tab that is
 * already selected does nothing.
 */
package com.fentedex.news.adapter

import android.view.View

class FollowTabClickListener(val tabAdapter: FollowTabAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (tabAdapter.selectedPosition != position) {
            tabAdapter.selectedPosition = position
            tabAdapter.notifyDataSetChanged()
        }
    }
}
