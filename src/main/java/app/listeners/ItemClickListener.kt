/*
 * Routes a click to one of five actions chosen by flag, casting target to the type that action
 * needs. Flags 0 and 2 press back on an activity, 1 asks for the overlay permission, 3 opens a
 * podcast author page, and any other value confirms an ActionDialog. A target of the wrong type
 * for its flag throws ClassCastException on click.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.explore.FootballActivity
import com.fentedex.news.fcm.PopupSettingsDialogFragment
import com.fentedex.news.follow.homepage.TopicDescriptionActivity
import com.fentedex.news.listening.activity.PodcastAuthorActivity
import com.fentedex.news.widget.ActionDialog
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout
import app.podcast.ui.PodcastCategoryHolder
import app.follow.FollowStore

/**
 * flag and target are fixed at construction, so each instance always performs the same action.
 */
class ItemClickListener(val target: Any, val flag: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when (flag) {
            0 -> {
                val activity: FootballActivity = target as FootballActivity
                activity.onBackPressed()
            }
            1 -> {
                val fragment: PopupSettingsDialogFragment = target as PopupSettingsDialogFragment
                // Report
                val builder = Report.Builder()
                builder.action = "button_click"
                builder.referrer = "pop_up_permission_turn_on"
                val report = Report(builder)
                // The click is reported before the version check, so it is counted even when no
                // settings screen opens.
                ReportUtils.submitReport(report)

                val packageName = fragment.context?.packageName
                // Below API 23, or with no context, only the report is sent.
                if (Build.VERSION.SDK_INT >= 23 && packageName != null) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                    try {
                        fragment.startActivityForResult(intent, 1010)
                    } catch (e: Exception) {
                        // If starting the settings screen throws, the popup is dismissed instead.
                        fragment.dismissFragment()
                    }
                }
            }
            2 -> {
                val activity: TopicDescriptionActivity = target as TopicDescriptionActivity
                activity.onBackPressed()
            }
            3 -> {
                val holder: PodcastCategoryHolder = target as PodcastCategoryHolder
                val layout = v as ExConstraintLayout
                val builder = Report.Builder()
                builder.itemId = holder.label.id
                builder.referrer = if(holder.reportEnabled) "podcast_category" else "listen_subscribed_page"
                builder.action = "10"
                builder.sourceType = "5"
                // v must be an ExConstraintLayout or the cast throws; the builder is attached to
                // the layout, not submitted here.
                layout.setViewReportBuilder(builder)
                val tag = holder.label.id
                PodcastAuthorActivity.start(holder.activity, tag)
                // isNew is saved through FollowStore and the hint is hidden immediately, without
                // waiting for a rebind.
                holder.label.isNew = false
                FollowStore.save(holder.label)
                holder.updateHintView.visibility = View.GONE
            }
            else -> {
                val dialog: ActionDialog = target as ActionDialog
                val listener = dialog.dismissListener
                // With no dismissListener the click does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm()
                    dialog.dismiss()
                }
            }
        }
    }
}
