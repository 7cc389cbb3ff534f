/*
 * An Rx consumer that copies a changed comment's like state into the detail activity's two comment
 * lists and then redraws the detail list once.
 */
package listeners;

import android.text.TextUtils;
import app.model.event.CommentHolder;
import app.newsdetail.support.NewsDetailItem;
import com.fentedex.news.data.Comment;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import io.reactivex.functions.Consumer;
import java.util.List;

/**
 * A comment changed elsewhere (liked or unliked): copies its like state onto the detail's hot and
 * regular comment rows with the same id and redraws them. kind is the caller's tag for the
 * subscription.
 */
public final class CommentHolderConsumer implements Consumer<CommentHolder> {
    public final NewsDetailActivity activity;
    public final int kind;

    public CommentHolderConsumer(NewsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(CommentHolder holder) {
        Comment changed = holder.comment;
        // A finishing activity gets no updates.
        if (changed == null || activity.isFinishing()) {
            return;
        }
        // The non-short-circuit | updates both lists even when the hot list already matched; ||
        // would skip the regular list.
        boolean found = update(activity.hotComments, changed) | update(activity.allComments, changed);
        // One full redraw covers matches in either list, and with no match there is no redraw.
        if (found && activity.detailAdapter != null) {
            activity.detailAdapter.notifyDataSetChanged();
        }
    }

    private static boolean update(List<NewsDetailItem<Comment>> items, Comment changed) {
        boolean found = false;
        // The loop does not stop at the first match, so every row with the id is updated.
        for (NewsDetailItem<Comment> item : items) {
            Comment comment = item.data;
            // Rows match by commentId through TextUtils.equals, so two null ids count as equal.
            if (comment != null && TextUtils.equals(comment.commentId, changed.commentId)) {
                comment.like = changed.like;
                comment.likeCount = changed.likeCount;
                found = true;
            }
        }
        return found;
    }
}
