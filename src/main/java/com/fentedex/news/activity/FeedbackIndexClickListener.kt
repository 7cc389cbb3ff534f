/*
 * Toggles one feedback option on each click. Selecting adds the index as a string to selRes (index
 * 4 gives "4") and calls onSelectionChanged. Unselecting hands the same key to removeSelection.
 * Tag 1 on the clicked view records the selected state.
 */
package com.fentedex.news.activity

import android.view.View
import com.fentedex.news.databinding.ItemExitFeedbackBinding
import com.galviza.news.more.ke.R

class FeedbackIndexClickListener(val index: Int, val activity: ExitFeedbackActivity, val binding: ItemExitFeedbackBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        val checkIcon = binding.checkIcon
        if (v.tag != 1 && activity.selectEnabled) {
            v.tag = 1
            activity.selRes.add(index.toString())
            activity.onSelectionChanged()
            checkIcon.setImageResource(R.drawable.ic_sel_feedback)
        } else {
            v.tag = 0
            activity.removeSelection(index.toString())
            checkIcon.setImageResource(R.drawable.ic_unsel_feedback)
        }
    }

}
