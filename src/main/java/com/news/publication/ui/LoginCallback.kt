/*
 * When an account-removal callback arrives, turns the activity's editor content into a Post and
 * hands it to PostService. A null account stops at once. A missing nickname sends the user to
 * NicknameActivity instead of posting. Otherwise the code counts "@" mentions and "#" hashtags
 * from the converted editor text and rejects the post with a toast when either count is over its
 * limit. It then fills the post's fields by post type and submits a click report whose parameter
 * letters record which features were used. Finally it starts the service and finishes the
 * activity.
 */
package com.news.publication.ui

import android.accounts.Account
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import app.account.unbind.AccountRemovalListener
import com.fentedex.common.account.AccountManager
import com.fentedex.common.activity.NicknameActivity
import com.fentedex.common.data.Post
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.widget.ToastFactory
import com.news.publication.service.PostService
import com.news.publication.widget.PostOptionLayout
import app.config.FeatureFlags
import app.res.StringResources

class LoginCallback(private val activity: BasePostActivity) : AccountRemovalListener {
    override fun onAccountRemoved(account: Account?) {
        // A null account means nothing is posted and no screen is opened.
        if (account == null) {
            return
        }
        if (TextUtils.isEmpty(AccountManager.getInstance().nickName)) {
            // The nickname screen is started from the callback's own activity, not from the weak
            // reference used below.
            val i = Intent(activity, NicknameActivity::class.java)
            activity.startActivity(i)
            return
        }
        // If the weakly held activity is gone, the whole send is skipped silently.
        val ref = activity.activityRef?.get()
        if (ref != null) {
            val report = StringBuffer()
            val post = Post()
            //加入发文类型
            val postType: String = ref.getPostType()
            val topics = BasePostActivity.MentionConverter.convertMentions(ref.contentEditor)
            post.hashtags = topics
            //检查发文条件
            var atMeLabelNum = 0
            // For example, topics "@a", "#b" and "#c" give atMeLabelNum 1 and hashtagLabelNum 2.
            for (topic: Post.Hashtag in topics) {
                if ("@" == topic.header) {
                    atMeLabelNum++
                }
            }
            var hashtagLabelNum = 0
            for (topic: Post.Hashtag in topics) {
                if ("#" == topic.header) {
                    hashtagLabelNum++
                }
            }
            // The mention limit is read from FeatureFlags.pageSize, and the same number is shown
            // in the toast.
            if (atMeLabelNum > FeatureFlags.pageSize) {
                val limit = FeatureFlags.pageSize.toString()
                ToastFactory.makeNormalToast(
                    Toast.LENGTH_LONG,
                    ref.getString(StringResources.post_mention_num, limit)
                ).show()
                return
            }
            // Users whose id is in pendingItems get a fixed hashtag limit of 50. Everyone else is
            // held to FeatureFlags.retryDelay. The check runs only after the mention limit has
            // passed.
            if (BasePostActivity.pendingItems?.contains(AccountManager.getInstance().userId) == true) {
                if (hashtagLabelNum > 50) {
                    ToastFactory.makeNormalToast(
                        Toast.LENGTH_LONG, ref.getString(
                            StringResources.post_most_ten_topics, "50"
                        )
                    )
                        .show()
                    return
                }
            } else if (hashtagLabelNum > FeatureFlags.retryDelay) {
                ToastFactory.makeNormalToast(
                    Toast.LENGTH_LONG, ref.getString(
                        StringResources.post_most_ten_topics, FeatureFlags.retryDelay.toString()
                    )
                ).show()
                return
            }
            // The report string collects one letter per feature, in this order: m, h, b, t. Two
            // mentions, one hashtag and a selected tribe give "mht".
            if (atMeLabelNum > 0) {
                report.append("m")
            }
            if (hashtagLabelNum > 0) {
                report.append("h")
            }
            post.type = postType
            val text: String? = ref.contentEditor?.text?.toString()
            post.text = text
            //可能有背景
            val background = null
            post.backgroudPic = null
            if (!TextUtils.isEmpty(background)) {
                report.append("b")
            }
            //可能有tribe
            val tribe = ref.selectedTribe
            if (null != tribe) {
                post.tribeId = tribe.id
                report.append("t")
            }
            // Post types are compared as strings. Type "5" carries a pre-source, and type "4"
            // carries the link text.
            if ("5" == postType) {
                post.preSource = ref.getPreSource()
            }
            if ("2" == postType) {
                post.imagePaths = null
            }
            if ("3" == postType) {
                //视频的地址
                post.videosPath = null
            }
            if ("4" == postType) {
                post.link = ref.getLinkText()
            }
            // The non-null assertion throws if the privacy option is missing. That happens before
            // any report is sent or the service is started.
            val option: PostOptionLayout = ref.privacyOption!!
            post.viewPolicy = option.privacy
            val rep = Report.Builder()
                .action("button_click")
                .setReferrer("post_send")
                .actionParam(report.toString())
            ReportUtils.submitReport(rep.build())
            // The whole Post goes to the service as the "post" extra. The activity then closes, so
            // sending continues outside the screen.
            val intent = Intent(ref, PostService::class.java)
            intent.putExtra("post", post)
            ref.startService(intent)
            ref.finish()
        }
    }
}
