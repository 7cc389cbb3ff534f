/*
 * Routes a click to one of several unrelated targets, using the integer type given at construction
 * to choose the branch and to decide which class target is cast to. Types 0 to 4 act on a
 * mid-refresh holder, the download center, a news detail adapter, a tribe dialog and a user center
 * banner. Any other type is handled with a b0_2 target. The target must match its type, or the
 * cast throws ClassCastException when the view is clicked.
 */
package com.fentedex.news.adapter.holder

import android.view.View
import androidx.core.os.ReportHelpers
import androidx.fragment.app.CommentInputDialogFragment
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.circle.ICircle
import com.fentedex.news.data.UserCenterAdData
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.newsdetail.push.NewsDetailAdapterKt
import com.fentedex.news.tribe.TribeIntroDialog
import com.google.android.exoplayer2.ui.b0_2
import com.netease.tech.uibus.UIBusService

class ButtonClickListener(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val viewHolder = target as MidRefreshViewHolder
                viewHolder.run {
                    adapter.midRefresh()
                }
            }
            1 -> {
                val viewHolder = target as DownloadCenterActivity
                viewHolder.run {
                    // Reuses the delete-all checkbox's own click handling by simulating a click on
                    // it.
                    ivDeleteAllCheck.callOnClick()
                }
            }
            2 -> {
               val viewHolder = target as NewsDetailAdapterKt
                viewHolder.run {
                    CommentInputDialogFragment.newInstance(null as ICircle)
                    // This branch always ends in a NullPointerException after creating the dialog
                    throw NullPointerException()
                }
            }
            3 -> {
                val viewHolder = target as TribeIntroDialog
                viewHolder.run {
                    dismiss()
                }
            }
            4 -> {
                val viewHolder = target as UserCenterAdData
                // Opens the banner's linkUrl through the UI bus only when that service is
                // registered. The report below is submitted whether or not a service was found.
                ServiceLocator.getService(UIBusService::class.java)
                    ?.openUri((viewHolder.linkUrl), null)
                val builder = Report.Builder()
                builder.action = "button_click"
                builder.referrer = "me_banner"
                builder.itemId = viewHolder.linkUrl
                ReportHelpers.submit(builder)
            }
            else -> {
                // Any type outside 0 to 4 lands here and expects a b0_2 target.
                val viewHolder = target as b0_2
                viewHolder.run {
                    b0_2.a(this, v)
                }
            }
        }
    }
}
