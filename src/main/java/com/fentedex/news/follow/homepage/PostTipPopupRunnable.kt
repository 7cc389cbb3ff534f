/*
 * A Runnable that anchors the activity's tipPopup to otView when it runs. It reads otView's width
 * and height at run time, so the view must already be laid out for the offsets to be right.
 */
package com.fentedex.news.follow.homepage

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import locale.LocaleUtils

/**
 * Shows tipPopup above otView, offset by bottomMargin.
 */
class PostTipPopupRunnable(private val activity: BaseTopicActivity,
                         private val otView: ConstraintLayout,
                         private val startMargin: Int,
                         private val bottomMargin : Int) : Runnable {
    override fun run() {
        // Skips showing when the activity is finishing or otView is detached, because a popup
        // needs the anchor's window token.
        if (!activity.isFinishing && otView.windowToken != null) {
            var dx = 0
            // In LTR the popup is shifted right to centre it relative to the view; in RTL it stays
            // at 0. Example: width 300 and startMargin 100 give dx = 100.
            if (!LocaleUtils.isRtl(activity)) {
                // Assumes tipPopup was created before this runs; a null value throws.
                dx = (-startMargin + otView.width) / 2
            }
            // showAsDropDown places the popup below the anchor. A y offset of minus the anchor's
            // height lifts it to the anchor's top, and bottomMargin lifts it further. Example: a
            // height of 80 and a bottomMargin of 12 give -92.
            PopupWindowCompat.showAsDropDown(
                activity.tipPopup!!,
                otView,
                dx,
                -otView.height - bottomMargin,
                Gravity.TOP or Gravity.START
            )
        }
    }
}
