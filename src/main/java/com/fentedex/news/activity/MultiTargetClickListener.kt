/*
 * Maps each click type to one action on a target of the expected class. A feedback row forwards to
 * its check icon, a profile holder opens downloads, a debug screen opens a micro blog by id, and a
 * tribes holder opens the user's tribes. A comment bar opens the comment input, and any other type
 * confirms a dialog. The comment branch reports first, then shows the input dialog with its
 * callbacks tied to the same view.
 */
package com.fentedex.news.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.CommentInputDialogFragment
import com.fentedex.common.account.AccountManager
import com.fentedex.common.report.Report
import com.fentedex.news.adapter.holder.TaltaDexMeViewHolder
import com.fentedex.news.databinding.ItemExitFeedbackBinding
import com.fentedex.news.debug.DebugActivity
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.tribe.MyTribesActivity
import com.fentedex.news.tribe.adapter.MyTribesHorizontalAdapter
import com.fentedex.news.widget.CommentInfoView
import com.zhihu.matisse.dialog.CommonDialog
import app.football.callback.MultiCallbackHandler
import deeplink.DeepLinks

/**
 * @File: com.fentedex.news.activity.MultiTargetClickListener
 */
class MultiTargetClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val binding = target as ItemExitFeedbackBinding
                binding.checkIcon.callOnClick()
            }
            1 -> {
                val context = (target as TaltaDexMeViewHolder).itemView.context
                val intent = Intent(context, DownloadCenterActivity::class.java)
                // The extra tells the download center which entry opened it.
                intent.putExtra("EXTRA_FROM", "download_me")
                context.startActivity(intent)
            }
            2 -> {
                val activity = target as DebugActivity
                val id = activity.binding.idInput.text.toString()
                // An id that does not contain "MCRO" only raises a short toast. A matching id is
                // opened as a deep link with debug as the source, and then the main screen is
                // started.
                if (id.contains("MCRO")) {
                    DeepLinks.open(Uri.parse("morebuzz://micro_blog_detail?id=" + id + "&from=debug"), null, true)
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    Toast.makeText(activity, "id\u683c\u5f0f\u6709\u8bef", 0).show()
                }
            }
            3 -> {
                val holder = target as MyTribesHorizontalAdapter.MyViewHolder
                // Opens the tribes list for the account's current user id.
                MyTribesActivity.start(holder.itemView.context, AccountManager.getInstance().userId)
            }
            4 -> {
                val infoView = target as CommentInfoView
                // Both the article and the activity are needed: the article feeds the report and
                // the dialog, and the activity supplies the fragment manager. If either is null,
                // the tap is ignored.
                if (infoView.article != null && infoView.activity != null) {
                    val builder = Report.Builder()
                    builder.channelId = infoView.channelId
                    builder.objectId = infoView.article.id
                    builder.eventType = "cmt_bar_click"
                    builder.eventSource = infoView.pageName
                    androidx.core.os.ReportHelpers.submit(builder)
                    val fragment = CommentInputDialogFragment.newInstance(infoView.article)
                    fragment.setChannelId(infoView.channelId)
                    fragment.setActionParam("cmt_bar")
                    fragment.setCommentListener(MultiCallbackHandler(infoView))
                    // The dialog fragment is shown with an empty tag.
                    fragment.show(infoView.activity.supportFragmentManager, "")
                }
            }
            else -> {
                val dialog = target as CommonDialog
                // Without params, or without their ok listener, the click does nothing; otherwise
                // the clicked view's id is passed as the button id.
                val builder = dialog.params
                if (builder != null) {
                    val listener = builder.okListener
                    listener?.onClick(dialog, v.id)
                }
            }
        }
    }
}
