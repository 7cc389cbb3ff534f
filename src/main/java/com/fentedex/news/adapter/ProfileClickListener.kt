/*
 * Handles clicks on a featured topic, which opens the topic and reports the click, or on a
 * comment's author, which opens that user's profile with source comment.
 */
package com.fentedex.news.adapter

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.core.os.submit
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.news.comment.CommentView
import com.fentedex.news.data.Comment
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.user.UserInfoActivity

class ProfileClickListener(
    val target: Any?,
    val data: Parcelable?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val holder = target as FeaturedTopicsAdapter.TopicViewHolder
                val followLabelData = data as FollowLabelData?
                if(followLabelData != null) {
                    // A followType of SpCoverage opens with no referrer and reports source type 8,
                    // while any other type passes featured_topics and reports 2. A null data skips
                    // both the navigation and the report.
                    FollowLabelRouter.openFollowLabel(holder.itemView.context, followLabelData, if(TextUtils.equals(followLabelData.followType, "SpCoverage")) null else "featured_topics");
                    Report.Builder()
                            .setItemId(followLabelData.id)
                            .setSourceType(if(TextUtils.equals(followLabelData.followType, "SpCoverage")) "8" else "2")
                            .setAction("10")
                            .setReferrer("featured_topics")
                            .submit()
                }
            }
            else -> {
                val ctx = target as Context
                val DEFAULT_VALUE = CommentView.DEFAULT_VALUE
                // data must be a non-null Comment here; null fails the non-null cast.
                val comment = data as Comment
                UserInfoActivity.start(ctx, comment.postUserId, "comment");
            }
        }
    }
}
