/*
 * Shows the activity's post tip popup above tabLayout, centred by xOff in left-to-right layouts.
 * It reads the tab layout's width and height when it runs, so these are zero if it runs before
 * layout.
 */
package app.tribe.callbacks

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import com.fentedex.news.tribe.TribeHomePageActivity
import locale.LocaleUtils

internal class PopupShowRunnable(
    private val activity: TribeHomePageActivity,
    private val tabLayout: ConstraintLayout,
    private val xOff: Int,
    private val yOff: Int
) : Runnable {
    override fun run() {
        // Skips the popup when the activity is finishing or tabLayout has no window, because
        // showing a popup without a window token throws.
        if (!activity.isFinishing && tabLayout.windowToken != null) {
            val xOffset: Int
            val yOffset: Int
            if (LocaleUtils.isRtl(activity)) {
                xOffset = 0
                // Moving the popup up by the tab height plus yOff places it above the anchor
                // instead of below it.
                yOffset = -tabLayout.height - yOff
            } else {
                // Example: width 300 and xOff 100 give (-100 + 300) / 2 = 100.
                xOffset = (-xOff + tabLayout.width) / 2
                yOffset = -tabLayout.height - yOff
            }
            // postTipPopup!! throws if the popup has not been created.
            PopupWindowCompat.showAsDropDown(
                activity.postTipPopup!!, tabLayout, xOffset, yOffset,
                Gravity.TOP
            )
        }
    }
}
