/*
 * Builds the follow tip popup and shows it just below the activity's follow button. Each run also
 * advances a stored show count, starting from the value the caller passes in. The popup is stored
 * in activity.hintPopup. The FollowTipDismissListener installed on the button at the end later
 * dismisses it through that field.
 */
package com.fentedex.news.follow.homepage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.TipTextStyle
import androidx.core.widget.PopupWindowCompat
import locale.LocaleUtils
import com.fentedex.common.utils.PreferenceUtils
import com.galviza.news.more.ke.R

class FollowTipRunnable(private val showFollowTipTimes: Int,
                        private val activity: BaseTopicActivity
) : Runnable {

    override fun run() {
        // Written before anything else, so the count advances even when no popup appears. For
        // example, a passed 0 becomes 1; the stored value is not re-read here.
        PreferenceUtils.getPreferences()
            .edit()
            .putInt("sp_key_follow_tip_show_times", showFollowTipTimes + 1)
            .apply()

        // A new popup is built only when none exists or the previous one is hidden, so a visible
        // tip is never replaced.
        if (activity.hintPopup == null || !activity.hintPopup!!.isShowing) {
            val textView = TextView(activity)
            textView.textSize = 14f
            textView.layoutParams = WindowManager.LayoutParams(-2, -2)
            textView.setTextColor(Color.WHITE)
            textView.gravity = Gravity.CENTER
            textView.text = activity.getString(R.string.follow_tip)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TipTextStyle.applyNormalFont(textView)
            } else {
                textView.setTextAppearance(activity, R.style.FontStyleNormal)
            }
            textView.setBackgroundResource(R.drawable.pop_follow)
            activity.hintPopup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val followBtnWidth = activity.binding.headerBinding.followButton.measuredWidth
            // The text view is measured before showing so its width can feed the horizontal offset
            // below.
            textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val popupWidth = textView.measuredWidth
            // In RTL the offset is 0.6 of the button width. Otherwise the popup is pulled left by
            // its own width and pushed right by 0.6 of the button width, which puts its right edge
            // 60% across the button. For example, with a 100 px button and a 300 px popup, LTR
            // gives -240 and RTL gives 60.
            val rtlOffset = if (LocaleUtils.isRtl(activity)) {
                (followBtnWidth * 0.6f).toInt()
            } else {
                -popupWidth + (followBtnWidth * 0.6).toInt()
            }
            activity.hintPopup!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activity.hintPopup!!.isFocusable = false
            activity.hintPopup!!.isOutsideTouchable = true
            // The popup is shown only while the activity is not finishing and the button is
            // attached to a window. Otherwise it stays created but unshown, though the count was
            // already incremented. The y offset of -10 raises it 10 px.
            if (!activity.isFinishing && activity.binding.headerBinding.followButton.windowToken != null) {
                PopupWindowCompat.showAsDropDown(
                    activity.hintPopup!!,
                    activity.binding.headerBinding.followButton,
                    rtlOffset, -10f.toInt(), Gravity.BOTTOM
                )
            }
        }
        // Installed whether or not the popup was shown, so the next follow-button tap dismisses
        // any tip.
        activity.binding.headerBinding.followButton.setClickListtener(FollowTipDismissListener(activity))
    }

}
