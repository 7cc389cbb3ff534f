/*
 * Copies a like toggle from a CommentAction onto the matching top-level Comment in the fragment's
 * list. When the new state is "1" it reports a click, and it then asks the adapter to redraw that
 * row.
 */
package com.fentedex.news.lannetro.fragment

import android.text.TextUtils
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.data.Comment
import app.comment.model.CommentAction

class CommentLikeHandler(private val fragment: CommentsFragment) : (CommentAction) -> Unit {

    override fun invoke(misc: CommentAction) {
        val commentItem = misc.comment
        val commentId = commentItem.commentId
        fragment.totalCommentList.forEach {
            // Only pair payloads that are Comment instances are compared, by commentId via
            // TextUtils.equals. Every matching entry is updated and redrawn.
            if (it.second is Comment &&
                TextUtils.equals(commentId, (it.second as Comment).commentId)
            ) {
                (it.second as Comment).apply {
                    likeCount = commentItem.likeCount
                    like = commentItem.like
                    // report like event
                    if (TextUtils.equals(like, "1")) {
                        ReportUtils.reportSimpleExposure(
                            commentId,
                            "1",
                            "button_click",
                            "lannetro_comment_like"
                        )
                    }
                }
                // Looks the pair up again with indexOf, which gives the first equal entry's
                // position; the adapter must already be set or this throws.
                fragment.adapter!!.notifyItemChanged(
                    fragment.totalCommentList.indexOf(it)
                )
            }
        }
    }
}
