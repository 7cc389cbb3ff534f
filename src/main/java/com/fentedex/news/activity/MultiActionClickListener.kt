/*
 * Routes a click by its integer type to an action on a target of the matching class. The actions
 * are: forward to a feedback row's check icon, open the follow explore screen, confirm deletion in
 * the download center, delegate to a topic activity, or cancel tribe selection. Each branch casts
 * the target, so a mismatched pair throws at click time.
 */
package com.fentedex.news.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.fentedex.news.adapter.holder.RelatedTopicsViewHolder
import com.fentedex.news.databinding.ItemExitFeedbackBinding
import com.fentedex.news.download.common.ConfirmDialog
import com.fentedex.news.download.common.DeleteConfirmListener
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.follow.homepage.BaseTopicActivity
import com.news.publication.ui.SelectTribeActivity
import com.galviza.news.more.ke.R

/**
 * @File: com.fentedex.news.activity.MultiActionClickListener
 */
class MultiActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val binding = target as ItemExitFeedbackBinding
                // Runs the check icon's own click listener, so tapping the row acts like tapping
                // the icon.
                binding.checkIcon.callOnClick()
            }
            1 -> {
                val context = (target as RelatedTopicsViewHolder).itemView.context
                context.startActivity(Intent(context, FollowExploreActivity::class.java))
            }
            2 -> {
                val activity = target as DownloadCenterActivity
                // With nothing selected the click does nothing. Otherwise a confirm dialog with
                // the delete prompt is shown, and a DeleteConfirmListener receives the activity.
                if (activity.selectedCount != 0) {
                    val config = ConfirmDialog.ConfirmDialogBuilder()
                    config.textColor = R.color.watermelon
                    val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_content_download_del, null)
                    contentView.findViewById<TextView>(R.id.tv_tips).text = activity.resources.getString(R.string.are_you_sure_to_delete_these)
                    config.contentView = contentView
                    config.listener = DeleteConfirmListener(activity)
                    val dialog = ConfirmDialog(activity)
                    dialog.builder = config
                    dialog.show()
                }
            }
            3 -> {
                BaseTopicActivity.delegateClickListener(target as BaseTopicActivity)
            }
            else -> {
                val activity = target as SelectTribeActivity
                // Result code 0 is RESULT_CANCELED, which tells the caller no tribe was chosen.
                activity.setResult(0)
                activity.finish()
            }
        }
    }
}
