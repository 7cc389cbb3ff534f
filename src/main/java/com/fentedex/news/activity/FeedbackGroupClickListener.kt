/*
 * Handles a click on a feedback group row. If selection is allowed and the row is not yet marked,
 * it marks the row, shows its sub-options and sets the selected icon. Otherwise it collapses the
 * group, removes the group's entries from the activity's selection and resets every checked
 * sub-option icon.
 */
package com.fentedex.news.activity

import android.view.View
import android.widget.ImageView
import com.fentedex.news.databinding.ItemExitFeedbackBinding
import com.galviza.news.more.ke.R
import strings.TextMatch

class FeedbackGroupClickListener(val index: Int, val activity: ExitFeedbackActivity, val binding: ItemExitFeedbackBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        val checkIcon = binding.checkIcon
        val subOptions = binding.subOptions
        // Tag 1 marks the row as open. Any other tag, or selection being disabled, takes the
        // collapse path.
        if (v.tag != 1 && activity.selectEnabled) {
            v.tag = 1
            subOptions.visibility = View.VISIBLE
            checkIcon.setImageResource(R.drawable.ic_sel_feedback)
        } else {
            v.tag = 0
            subOptions.visibility = View.GONE
            val childCount = subOptions.childCount
            for (i in 0 until childCount) {
                val selRes = activity.selRes
                // Walking from the end keeps the earlier indices valid if a removal shrinks
                // selRes.
                for (j in selRes.size - 1 downTo 0) {
                    if (TextMatch.matches(selRes[j], index.toString())) {
                        activity.removeSelection(selRes[j])
                    }
                }
                val check = subOptions.getChildAt(i).findViewById<ImageView>(R.id.iv_check)
                if (check.tag == 1) {
                    check.tag = 0
                    check.setImageResource(R.drawable.ic_unsel_feedback)
                }
            }
            checkIcon.setImageResource(R.drawable.ic_unsel_feedback)
        }
    }
}
