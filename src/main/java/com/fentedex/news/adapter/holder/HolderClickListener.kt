/*
 * Handles clicks for a small set of actions chosen by actionType, casting target to the type each
 * branch needs. Type 0 records a tap on a people search result: it sends a report, stores the
 * person in search history, then opens that person's follow label page. Type 1 opens the download
 * center from any FragmentActivity with a source tag. Every other value shows a background-image
 * picker dialog fed with the fragment's background list.
 */
package com.fentedex.news.adapter.holder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.history.SearchHistoryUtils
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.search.data.SearchAutoComplete
import com.news.publication.ui.BgImageListDialogFragment
import com.news.publication.ui.PostTextFragment

class HolderClickListener(
    val target: Any,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                with(target as SearchPeopleViewHolder) {
                    // A null person makes the click do nothing: no report, no history entry and no
                    // navigation.
                    person?.let {
                        val builder = Report.Builder().apply {
                            osId = it.id
                            template = "10"
                            sendFrom = "search_all_people"
                        }
                        ReportUtils.report(Report(builder))
                        SearchHistoryUtils.addPeopleHistory(
                            SearchAutoComplete(
                                name = it.name,
                                id = it.id,
                                userType = it.type,
                                followers = it.follower,
                                logo = it.logo
                            )
                        )
                        // Only id and type are copied into the label data; inside the following
                        // let, it refers to this FollowLabelData, not to the person.
                        FollowLabelData().apply {
                            id = it.id
                            followType = it.type
                        }.let {
                            FollowLabelRouter.openFollowLabel(
                                activity,
                                it,
                                "search_all_people"
                            )
                        }
                    }
                }
            }
            1 -> {
                with(target as FragmentActivity) {
                    val intent = Intent(this, DownloadCenterActivity::class.java)
                    // The EXTRA_FROM extra carries the source tag download_me to the opened
                    // activity.
                    intent.putExtra(
                        "EXTRA_FROM",
                        "download_me"
                    )
                    startActivity(intent)
                }
            }
            else -> {
                with(target as PostTextFragment) {
                    val dialogFragment = BgImageListDialogFragment()
                    val bundle = Bundle()
                    // The background list reaches the dialog through its arguments bundle, which
                    // the fragment framework keeps when the dialog is recreated.
                    bundle.putParcelableArrayList("BACKGROUND_LSIT", backgrounds)
                    dialogFragment.arguments = bundle
                    // Shown through childFragmentManager, so the dialog belongs to this fragment
                    // rather than to the activity.
                    dialogFragment.show(childFragmentManager, "dialog")
                }
            }
        }
    }
}
