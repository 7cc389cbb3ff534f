/*
 * Copies a like toggle from a CommentHolder onto a reply nested under the fragment's top-level
 * comments. When the new state is "1" it reports a click, and it then redraws the row of the
 * parent comment that holds the reply.
 */
package com.fentedex.news.lannetro.fragment

import android.text.TextUtils
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.data.Comment
import app.model.event.CommentHolder

class ReplyLikeHandler(private val fragment: CommentsFragment) : (CommentHolder) -> Unit {

    override fun invoke(misc: CommentHolder) {
        val commentItem = misc.comment
        val commentId = commentItem.commentId
        fragment.totalCommentList.forEach { pair ->
            pair.second.let {
                if (it is Comment) {
                    // Only the direct replies of each Comment are searched, so a top-level comment
                    // with the same id is not touched. Null reply lists are skipped.
                    it.replies?.forEach { comment ->
                        if (TextUtils.equals(commentId, comment.commentId)) {
                            comment.likeCount = commentItem.likeCount
                            comment.like = commentItem.like
                            if (TextUtils.equals(comment.like, "1")) {
                                ReportUtils.reportSimpleExposure(
                                    commentId,
                                    "1",
                                    "button_click",
                                    "lannetro_comment_like"
                                )
                            }
                            // Redraws the parent pair's position, since the reply is shown inside
                            // that row. Several matching replies under one parent each trigger
                            // their own notify.
                            fragment.adapter!!.notifyItemChanged(
                                fragment.totalCommentList.indexOf(pair)
                            )
                        }
                    }
                }
            }
        }
    }
}
