/*
 * Runs one of five unrelated jobs, chosen by type, and each job casts data to the class it works
 * on. The jobs are: widening the hit area of a list row's action button, switching a floating ball
 * to its error icon, saving a follow flag, showing a join tip on a tribe home page, and calling
 * c(false) on an a_2 object. A type that does not match the kind of data throws ClassCastException
 * when run.
 */
package app.download.ui

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import com.fentedex.common.BaseApp
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.db.ChatDatabase
import com.fentedex.news.download.common.CommonViewHolder
import com.fentedex.news.tribe.TribeHomePageActivity
import com.galviza.news.more.ke.R
import com.fentedex.common.utils.DimenUtils
import app.floating.FloatBallController
import locale.LocaleUtils

class TaskRunnable(private val data: Any, private val type: Int):Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val holder = data as CommonViewHolder
                val itemType = CommonViewHolder.ITEM_TYPE

                // This is the margin added on every side of ivAction. If dpToPx returns 24, a
                // button at (10, 10, 58, 58) gets a touch rect of (-14, -14, 82, 82) in its
                // parent's coordinates.
                val area = DimenUtils.dpToPx(12, (holder.context))
                val parent = holder.ivAction.parent as View
                // A parent holds only one TouchDelegate, so this replaces any set earlier. The
                // bounds of ivAction only mean something after layout, so this must run once the
                // view has been laid out.
                parent.touchDelegate = TouchDelegate(
                    Rect(
                        holder.ivAction.left - area,
                        holder.ivAction.top - area,
                        holder.ivAction.right + area,
                        holder.ivAction.bottom + area
                    ),
                    holder.ivAction
                )
            }
            1 -> {
                val controller = data as FloatBallController
                controller.floatView.binding.pbProgress.setProgColor(R.color.text_green)
                controller.floatView.binding.ivStatus.setImageResource(R.drawable.ic_download_float_error)
            }
            2 -> {
                val data = data as FollowLabelData
                ChatDatabase.getInstance(BaseApp.getAppContext()).conversationDao()
                    .updateFollowed(if (data.isFollowed) 1 else 0, data.id)
            }
            3 -> {
                val activity = data as TribeHomePageActivity
                val tab = TribeHomePageActivity.FIRST_TAB_INDEX
                val finishing = activity.isFinishing
                // Showing a popup needs the anchor attached to a window. Without a window token
                // the tip is skipped, but the click listener at the end of this branch is still
                // set.
                if (!finishing && activity.binding.headerContainer.fbFollow.windowToken != null) {
                    val tipPopup = activity.tipPopup
                    // A new popup is built only when none exists or the old one is hidden, so two
                    // tips never stack.
                    if (tipPopup == null || !tipPopup.isShowing) {
                        val textView = TextView(activity)
                        textView.textSize = 14f
                        textView.layoutParams = WindowManager.LayoutParams(-2, -2)
                        textView.setTextColor(-1)
                        textView.gravity = Gravity.CENTER
                        textView.text = activity.getString(R.string.join_to_keep_updated)
                        if (Build.VERSION.SDK_INT >= 23) {
                            androidx.appcompat.widget.TipTextStyle.applyNormalFont(textView)
                        } else {
                            textView.setTextAppearance(activity, R.style.FontStyleNormal)
                        }
                        textView.setBackgroundResource(R.drawable.pop_follow)
                        activity.tipPopup = PopupWindow(textView, -2, -2)

                        // 布局offsetx
                        val joinWithWidth = activity.binding.headerContainer.fbFollow.measuredWidth
                        // The text view is measured before it is shown so that its width can feed
                        // offsetX.
                        textView.measure(-2, -2)

                        val selfMeasureWidth = textView.measuredWidth
                        // Example: with a 200 px button and a 150 px tip, left-to-right gives -150
                        // + 140 = -10, and right-to-left gives 60.
                        val offsetX = if (LocaleUtils.isRtl(activity)) {
                            (joinWithWidth * 0.3f).toInt()
                        } else {
                            -selfMeasureWidth + (joinWithWidth * 0.7).toInt()
                        }
                        // A background together with isOutsideTouchable lets a touch outside the
                        // tip dismiss it. The popup is not focusable, so the page keeps its input.
                        activity.tipPopup!!.setBackgroundDrawable(ColorDrawable(0))
                        activity.tipPopup!!.isFocusable = false
                        activity.tipPopup!!.isOutsideTouchable = true
                        // The tip drops down under fbFollow, shifted by offsetX and raised 10 px
                        // by the negative y offset.
                        PopupWindowCompat.showAsDropDown(
                            activity.tipPopup!!,
                            activity.binding.headerContainer.fbFollow,
                            offsetX,
                            -10,
                            Gravity.BOTTOM
                        )
                        PreferenceUtils.getDefaultPreferences().edit().putBoolean("sp_key_tribe_join_tip_showed", true)
                            .apply()
                    }
                }
                activity.binding.headerContainer.fbFollow.setClickListtener(androidx.activity.result.MultiRoleCallback(activity))
            }
            else -> {
                val installations = data as com.google.firebase.installations.a_2
                val lock = com.google.firebase.installations.a_2.m
                installations.c(false)
            }
        }
    }
}
