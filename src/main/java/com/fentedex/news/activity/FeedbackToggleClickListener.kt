/*
 * Toggles a feedback option that has a detail area. Selecting stores the index string in selRes,
 * calls onSelectionChanged and shows detailView. Unselecting passes the index to removeSelection
 * and hides detailView. Tag 1 on the clicked view stands for selected.
 */
package com.fentedex.news.activity

import android.view.View
import com.fentedex.news.databinding.ItemExitFeedbackBinding
import com.galviza.news.more.ke.R

class FeedbackToggleClickListener(val index: Int, val activity: ExitFeedbackActivity, val binding: ItemExitFeedbackBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        val checkIcon = binding.checkIcon
        val detailView = binding.detailView
        if (v.tag != 1 && activity.selectEnabled) {
            v.tag = 1
            activity.selRes.add(index.toString())
            activity.onSelectionChanged()
            detailView.visibility = View.VISIBLE
            checkIcon.setImageResource(R.drawable.ic_sel_feedback)
        } else {
            v.tag = 0
            activity.removeSelection(index.toString())
            detailView.visibility = View.GONE
            checkIcon.setImageResource(R.drawable.ic_unsel_feedback)
        }
    }
}
