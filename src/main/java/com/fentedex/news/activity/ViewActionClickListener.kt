/*
 * Dispatches a click by type. Type 0 forwards to a feedback row's check icon, 1 opens a big
 * picture holder's comment dialog and 2 opens the follow explore screen. Any other type reports a
 * post tab click and opens the post bottom dialog through the router.
 */
package com.fentedex.news.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.crash.report.ArticleListTransformer
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.adapter.holder.BigPicViewHolder
import com.fentedex.news.databinding.ItemExitFeedbackBinding
import com.fentedex.news.newsdetail.push.NewsDetailAdapterKt
import com.fentedex.news.user.UserInfoFragment
import com.netease.tech.uibus.UIBusService
import com.netease.tech.uibus.UIRouter

class ViewActionClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                val binding = target as ItemExitFeedbackBinding
                binding.checkIcon.callOnClick()
            }
            1 -> {
                (target as BigPicViewHolder).showCommentDialog()
            }
            2 -> {
                // The cast only checks the target's type and throws on a mismatch; the adapter
                // itself is not used.
                target as NewsDetailAdapterKt
                // The view parameter is nullable here, and a null view ends the click without
                // starting anything.
                val context: Context = view?.context ?: return
                context.startActivity(Intent(context, FollowExploreActivity::class.java))
            }
            else -> {
                target as UserInfoFragment
                val builder = Report.Builder()
                builder.eventType = "button_click"
                builder.eventSource = "tab_post"
                // The report is sent even when no router is registered and the dialog cannot open.
                ReportUtils.report(Report(builder))
                val router: UIRouter? = ServiceLocator.getService(UIBusService::class.java)
                if (router != null) {
                    val bundle = ArticleListTransformer.createBundle("refer", "main")
                    router.openUri(Uri.parse("morebuzz://post_bottom_dialog"), bundle)
                }
            }
        }

    }
}
