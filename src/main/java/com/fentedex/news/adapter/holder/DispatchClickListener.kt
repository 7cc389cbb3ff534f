/*
 * Routes a view click to one of several screen actions, picked by the integer actionId given at
 * construction. Each branch casts target to the type it expects, so the caller must pair each id
 * with the matching target; a mismatch throws ClassCastException when the click happens, not when
 * the listener is built. Depending on the id, a click opens the match list after a report event,
 * shows a comment dialog, goes back, shows a toast, hides a bottom sheet, dismisses a dialog,
 * toggles a sort order or launches a video picker.
 */
package com.fentedex.news.adapter.holder

import android.content.Intent
import android.view.View
import app.resources.MatisseResultCallback
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.widget.ToastFactory
import com.fentedex.news.explore.ListenActivity
import com.fentedex.news.football.activity.MatchDetailsActivity
import com.fentedex.news.football.activity.MatchListActivity
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity
import com.fentedex.news.youtubelive.YoutubeLiveListFragment
import com.news.publication.ui.PostVideoFragment
import com.galviza.news.more.ke.R
import com.zhihu.matisse.MimeType
import com.fentedex.news.widget.ActionDialog
import app.resources.MatisseLauncher

class DispatchClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any id outside 0 to 6, negatives included, falls to the else branch and treats target as
        // a PostVideoFragment.
        when (actionId) {
            0 -> {
                with(target as FootballRecommendMatchFollowViewHolder) {
                    ReportUtils.reportEvent(
                        null,
                        "3",
                        "football_view_more",
                        null
                    )
                    activity.startActivity(Intent(activity, MatchListActivity::class.java))
                }
            }
            1 -> {
                with(target as VideoFeedViewHolder) {
                    this.showCommentDialog()
                }
            }
            2 -> {
                with(target as ListenActivity) {
                    onBackPressed()
                }
            }
            3 -> {
                with(target as MatchDetailsActivity) {
                    ToastFactory.makeToast(0, getString(R.string.can_not_vote)).show()
                }
            }
            4 -> {
                with(target as PushNewsDetailActivity) {
                    hideBottomSheet()
                }
            }
            5 -> {
                with(target as ActionDialog) {
                    // Cancel and dismiss run only when a dismiss listener is set; with none, the
                    // click does nothing.
                    dismissListener?.let {
                        it.onCancel()
                        dismiss()
                    }
                }
            }
            6 -> {
                YoutubeLiveListFragment.toggleSortOrder(target as YoutubeLiveListFragment)
            }
            else -> {
                with(target as PostVideoFragment) {
                    // The picker is limited to one video, and videoRequestCode is the request code
                    // passed to the launch.
                    MatisseLauncher(MatisseResultCallback(this, activity), MimeType.ofVideo())
                        .apply { setMaxSelectable(1) }
                        .launch(videoRequestCode)
                }
            }
        }
    }
}
