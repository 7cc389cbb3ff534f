/*
 * Handles clicks where type decides what data is and what happens. Type 0 opens a comment-list
 * dialog for a comments group and reports the view. Type 1 reports a topic search click and opens
 * that topic's follow page. Type 2 closes the debug screen, and any other type launches an image
 * picker for a post's photos. Each branch casts data to its own type, so a type paired with the
 * wrong data throws ClassCastException.
 */
package com.fentedex.news.adapter.holder

import android.app.Activity
import android.view.View
import androidx.core.os.ReportHelpers
import androidx.fragment.app.DialogFragment
import app.resources.MatisseResultCallback
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.debug.DebugActivity
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.video.data.CommentsGroupData
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.news.publication.adapter.PostPhotosAdapter
import com.zhihu.matisse.MimeType
import app.resources.MatisseLauncher

class MiscClickListener(
    val data: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val holder = data as CommentsGroupViewHolder

                val commentsGroupData = holder.data as CommentsGroupData
                val circle = commentsGroupData.circle
                val userId = commentsGroupData.id
                val dialog: DialogFragment =
                    CommnetListDialogFragment.newInstance(circle, false, "TAG_VIDEO")
                // With no activity, the dialog is not shown, but the report below still goes out.
                val supportFragmentManager = (holder.activity)?.supportFragmentManager

                supportFragmentManager?.let { fragmentManager ->
                    try {
                        // show() can throw IllegalStateException, for example once the activity
                        // has saved its state. It is caught so the click still gets reported.
                        dialog.show(fragmentManager, "")
                    } catch (e: IllegalStateException) {
                    }
                }

                if (holder.data != null) {
                    val builder = Report.Builder()
                    builder.id = (holder.data as CommentsGroupData).articleId
                    builder.eventAction = "view_all_cmt"
                    // The position is the holder's referrer, so the event records where the group
                    // was viewed from.
                    builder.position = holder.getRefer()
                    ReportHelpers.submit(builder)
                }
            }
            1 -> {
                val holder = data as SearchTopicViewHolder

                val topic = holder.topic
                // A row with no topic bound ignores the click entirely, including the report.
                topic?.let {
                    val builder = Report.Builder()
                    builder.id = topic.getId()
                    builder.eventAction = "10"
                    builder.position = "search_all_topics"
                    ReportUtils.report(Report(builder))

                    // The follow page receives only the topic's id, biz type and type. Other
                    // FollowLabelData fields keep their defaults.
                    val followLabelData = FollowLabelData().apply {
                        id = topic.getId()
                        bizType = topic.bizType
                        followType = topic.type
                    }

                    FollowLabelRouter.openFollowLabel(holder.activity, followLabelData, "search_all_topics")
                }
            }
            2 -> {
                val activity: Activity = data as DebugActivity
                activity.finish()
            }
            else -> {
                val adapter = data as PostPhotosAdapter
                // Remaining picks out of 9
                val left: Int = 9 - (adapter.itemCount - 1)
                // With a fragment, the picker result goes back through the fragment and its
                // activity. Otherwise only the adapter's activity gets it. Both paths use request
                // code 1002.
                if (null != adapter.fragment) {
                    MatisseLauncher(MatisseResultCallback(adapter.fragment, adapter.fragment?.activity), MimeType.ofImage())
                        .apply { setMaxSelectable(left) }
                        .launch(1002)
                } else {
                    MatisseLauncher(MatisseResultCallback(null, adapter.activity), MimeType.ofImage())
                        .apply { setMaxSelectable(left) }
                        .launch(1002)
                }
            }
        }
    }
}
