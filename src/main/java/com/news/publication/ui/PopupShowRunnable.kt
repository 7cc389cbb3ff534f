/*
 * Runs as a Runnable that shows contentView in a non-focusable PopupWindow dropped from the
 * anchor. It skips showing when the activity is already finishing.
 */
package com.news.publication.ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import com.fentedex.common.utils.DimenUtils

class PopupShowRunnable(
    private val activity: PostCommonActivity,
    private val contentView: View,
    private val anchor: FrameLayout
) : Runnable {

    override fun run() {
        if (!activity.isFinishing) {
            val popupWindow =
                PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // A transparent background drawable is set alongside isOutsideTouchable so touches
            // outside the popup can dismiss it.
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = false

            // Gravity.START aligns the popup's start edge with the anchor. The offsets then shift
            // it 48dp along x, and the negative y value moves it 90dp up.
            PopupWindowCompat.showAsDropDown(popupWindow, anchor, DimenUtils.dp2px(48, activity),
                -DimenUtils.dp2px(90, activity), Gravity.START)
        }
    }
}
