/*
 * Copies a changed like state onto every matching comment on the push detail page, in both the
 * recommended and the comment item lists, then asks the view model to refresh its items.
 */
package app.news.pushdetail

import android.text.TextUtils
import app.model.event.CommentHolder
import com.fentedex.news.data.Comment
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity

class CommentLikeUpdater(private val activity: PushNewsDetailActivity) : (CommentHolder) -> Unit {

    override fun invoke(p1: CommentHolder) {
        val newComment = p1.comment
        val viewModel = activity.viewModel

        // Items are matched by commentId and their Comment is edited in place, so the mapped list
        // holds the same objects. Items with null data are passed through unchanged.
        val list = viewModel.recommendItems.map { item ->
            if (TextUtils.equals(newComment.commentId, (item?.data as Comment?)?.commentId)) {
                (item?.data as Comment?)?.like = newComment.like
                (item?.data as Comment?)?.likeCount = newComment.likeCount
            }
            item
        }

        val items = viewModel.commentItems.map { item ->
            if (TextUtils.equals(newComment.commentId, (item?.data as Comment?)?.commentId)) {
                (item?.data as Comment?)?.like = newComment.like
                (item?.data as Comment?)?.likeCount = newComment.likeCount
            }
            item
        }

        // Runs after both lists are updated, so the refresh sees the new like values.
        viewModel.refreshItems()
    }
}
