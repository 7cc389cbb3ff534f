/*
 * Routes a click to one of several screens: the type code picks a class, the stored target is cast
 * to it, and that screen's action runs. The type must match the target's real class, or the cast
 * throws ClassCastException on click rather than when the listener is built. Codes 0 to 5 each
 * name a screen. Any other value falls to the link-posting fragment, so an unknown code clears
 * that fragment's link field.
 */
package com.fentedex.news

import android.view.View
import androidx.fragment.app.CommentInputDialogFragment
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.mytopic.MyTopicActivity
import com.fentedex.news.newsdetail.original.OriginalCommentsFragment
import com.fentedex.news.tribe.TribeHomePageActivity
import com.fentedex.news.video.adapter.CommentsGroupViewHolder
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.fentedex.news.lannetro.fragment.LannetroListFragment
import com.news.publication.ui.PostLinkFragment
import video.playback.PlayerManager

class ActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Finishing the host activity closes the whole interest flow, not just this fragment;
            // when the fragment is detached, activity is null and nothing happens.
            0 -> {//end interest pop page
                (target as InterestHobbiesFragment).run {
                    activity?.finish()
                }
            }
            1 -> {
                (target as MyTopicActivity).run {
                    onBackPressed()
                }
            }
            2 -> {
                (target as OriginalCommentsFragment).run {
                    // The dialog is built from this fragment's article and shown in its child
                    // fragment manager, so its lifetime follows this fragment.
                    val fragment = CommentInputDialogFragment.newInstance(article)
                    // The fragment's tag argument doubles as the dialog's fragment tag.
                    fragment.show(childFragmentManager, this.tag)
                }
            }
            3 -> {
                (target as TribeHomePageActivity).openPostEditor()
            }
            4 -> {
                (target as CommentsGroupViewHolder).run {
                    // When the holder has no bound data, the click does nothing.
                    data?.let {
                        val groupData = it
                        val item = groupData.circle
                        groupData.getId()
                        val commentListDialogFragment =
                            CommnetListDialogFragment.newInstance(item, false, "TAG_VIDEO")
                        commentListDialogFragment.show(activity.supportFragmentManager, "")
                        // The shared player is paused once the comment list dialog has been shown.
                        PlayerManager.getInstance(BaseApp.getContext()).pause()
                    }
                }
            }
            5 -> {
                (target as LannetroListFragment).run {
                    // The refresh is posted rather than run inline, and the report below does not
                    // wait for it.
                    ThreadUtils.post { refreshLayout.autoRefresh() }
                    // Each click submits one report of type "bottom_refresh" with ref
                    // "lannetro_list".
                    val report = Report.Builder()
                    report.type = "bottom_refresh"
                    report.ref = "lannetro_list"
                    androidx.core.os.ReportHelpers.submit(report)
                }
            }
            else -> {
                (target as PostLinkFragment).run {
                    binding.etLink.setText("")
                }
            }
        }
    }
}
