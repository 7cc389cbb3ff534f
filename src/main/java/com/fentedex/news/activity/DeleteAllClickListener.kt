/*
 * Type 2 toggles the download center's edit mode, flipping the adapter flag and the matching
 * controls together; other types do nothing, and a wrong target class throws on the cast.
 */
package com.fentedex.news.activity

import android.view.View
import com.fentedex.news.download.common.DownloadCenterActivity
import com.galviza.news.more.ke.R

/**
 * Click on a list's delete control; type picks the action and the class of target.
 */
class DeleteAllClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            2 -> {
                // The download center's delete icon enters edit mode (rows show their select box,
                // the bottom bar and cancel show); cancel taps it again to leave, clearing the
                // selection.
                val activity = target as DownloadCenterActivity
                val adapter = activity.taskAdapter
                adapter.isEditable = !adapter.isEditable
                if (adapter.isEditable) {
                    activity.ivDeleteAllCheck.visibility = View.GONE
                    activity.tvCancel.visibility = View.VISIBLE
                    activity.rlBottomBar.visibility = View.VISIBLE
                } else {
                    activity.ivDeleteAllCheck.visibility = View.VISIBLE
                    activity.tvCancel.visibility = View.GONE
                    activity.rlBottomBar.visibility = View.GONE
                    // Leaving edit mode resets every task's check, the select-all icon with its
                    // tag 0, and the delete button's count 0, so the next edit starts with nothing
                    // selected.
                    adapter.tasks.forEach { it.checked = false }
                    activity.ivSelAll.tag = 0
                    activity.ivSelAll.setImageResource(R.drawable.ic_download_unsel)
                    activity.updateDeleteButton(0)
                }
                // Every row is redrawn because each row's look depends on isEditable, and leaving
                // edit mode also changes every check.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
