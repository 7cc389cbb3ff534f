/*
 * Toggles an option keyed by its position: row 2 and column 3 give the key "2.3". Selecting adds
 * that key to selRes and calls onSelectionChanged; unselecting passes it to removeSelection.
 */
package com.fentedex.news.activity

import android.view.View
import com.fentedex.news.databinding.ItemExitFeedbackBinding
import com.galviza.news.more.ke.R

class FeedbackRangeClickListener(val activity: ExitFeedbackActivity, val row: Int, val column: Int, val binding: ItemExitFeedbackBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        val checkIcon = binding.checkIcon
        // When selectEnabled is false, an unselected view also falls into the removal branch.
        if (v.tag != 1 && activity.selectEnabled) {
            v.tag = 1
            activity.selRes.add("$row.$column")
            activity.onSelectionChanged()
            checkIcon.setImageResource(R.drawable.ic_sel_feedback)
        } else {
            v.tag = 0
            activity.removeSelection("$row.$column")
            checkIcon.setImageResource(R.drawable.ic_unsel_feedback)
        }
    }
}
