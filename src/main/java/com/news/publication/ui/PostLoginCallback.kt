/*
 * Runs the send step for a post after an account callback. With no nickname it opens
 * NicknameActivity. Otherwise it counts @ mentions and # hashtags and enforces limits, where each
 * failed check shows a toast and returns early. It then reports a button_click event, starts
 * PostService with the post and closes the activity. The hashtag limit is 50 for users whose id is
 * in BasePostFragment.pendingList, which CommonConfigCallback fills, and
 * HomeService.DEFAULT_RETRY_DELAY for everyone else.
 */
package com.news.publication.ui

import app.account.unbind.AccountRemovalListener
import android.accounts.Account
import android.content.Intent
import android.text.TextUtils
import com.fentedex.common.account.AccountManager
import com.fentedex.common.activity.NicknameActivity
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.widget.ToastFactory
import com.news.publication.R
import com.news.publication.service.PostService
import config.HomeService

class PostLoginCallback(private val fragment: BasePostFragment) : AccountRemovalListener {
    override fun onAccountRemoved(account: Account?) {
        if (account == null) {
            return
        }
        if (TextUtils.isEmpty(AccountManager.getInstance().nickName)) {
            // A nickname is required before posting
            fragment.startActivity(
                Intent(fragment.activity, NicknameActivity::class.java)
            )
        } else if (fragment.context != null) {
            val buffer = StringBuffer()
            val post = fragment.post
            var at = 0
            var hashTag = 0
            // Counts by each entry's header; an entry whose header is neither @ nor # adds to
            // neither count.
            for (hashtag in post.hashtags) {
                if ("@" == hashtag.header) {
                    at++
                }
                if ("#" == hashtag.header) {
                    hashTag++
                }
            }
            // The mention check runs first, so a post over both limits shows only the mention
            // toast. The comparison is strict, so a count equal to the limit passes.
            if (at > HomeService.DEFAULT_PAGE_SIZE) {
                fragment.context
                ToastFactory.makeNormalToast(
                        1,
                        fragment.getString(
                                R.string.post_mention_num,
                                HomeService.DEFAULT_PAGE_SIZE.toString()
                        )
                ).show()
                return
            }
            // While pendingList is still null because config has not arrived, every user falls
            // into the regular limit branch.
            if (BasePostFragment.pendingList != null && BasePostFragment.pendingList!!.contains(AccountManager.getInstance().userId)) {
                if (hashTag > 50) {
                    fragment.context
                    ToastFactory.makeNormalToast(
                            1,
                            fragment.getString(R.string.post_most_ten_topics, "50")
                    ).show()
                    return
                }
            } else {
                // Strict greater-than, as with mentions: a hashtag count equal to
                // HomeService.DEFAULT_RETRY_DELAY is still allowed.
                if (hashTag > HomeService.DEFAULT_RETRY_DELAY) {
                    fragment.context
                    ToastFactory.makeNormalToast(
                            1,
                            fragment.getString(
                                    R.string.post_most_ten_topics,
                                    HomeService.DEFAULT_RETRY_DELAY.toString()
                            )
                    ).show()
                    return
                }
            }
            // Builds a compact feature code in a fixed order: m for mentions, h for hashtags, b
            // for a background picture, t for a tribe. For example, a post with one mention and a
            // tribe reports "mt", and a plain text post reports an empty string.
            if (at > 0) {
                buffer.append("m")
            }
            if (hashTag > 0) {
                buffer.append("h")
            }
            if (!TextUtils.isEmpty(post.backgroudPic)) {
                buffer.append("b")
            }
            if (null != post.tribesBean) {
                buffer.append("t")
            }


            // The report takes its channelId from the fragment's referrer, while its own referrer
            // is the fixed value post_send.
            val report = Report.Builder()
            report.channelId = fragment.referrer
            report.action = "button_click"
            report.referrer = "post_send"
            report.actionParam = buffer.toString()
            ReportUtils.submitReport(Report(report))
            val intent = Intent(fragment.context, PostService::class.java)
            intent.putExtra("post", post)
            val context = fragment.context
            // Context is read again here, and startService is skipped if it became null after the
            // earlier check.
            context?.startService(intent)
            val activity = fragment.activity
            if (null != activity) {
                // The host activity closes only after the post has been handed to PostService.
                activity.finish()
            }
        }
    }
}
