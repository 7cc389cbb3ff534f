/*
 * Adjusts the article's comment count from a TextState event and records the event's timestamp, so
 * the same event is not counted twice.
 */
package consumers;

import android.text.TextUtils;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.microblog.ui.MicroBlogPhotoActivity;

import app.model.event.TextState;
import io.reactivex.functions.Consumer;

/**
 * Counts a comment posted (or, when selected, deleted) on the photo page's post, once per event:
 * the TextState carries the post's topic id and the time of the change.
 */
public final class TextStateConsumer implements Consumer<Object> {
    public final MicroBlogPhotoActivity activity;
    public final int kind;

    public TextStateConsumer(MicroBlogPhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        TextState state = (TextState) result;
        ListArticle article = activity.getArticle();
        // Example: with commentTime 100, an event stamped 100 is skipped, and one stamped 200 is
        // counted, after which commentTime becomes 200.
        if (state == null || article == null || !TextUtils.equals(state.text, article.topicId)
                || state.timestamp == article.commentTime) {
            return;
        }
        if (state.selected && article.commentNum > 0) {
            article.commentNum -= 1;
        } else {
            article.commentNum += 1;
        }
        article.commentTime = state.timestamp;
        // The activity redraws the count only after both the count and commentTime are updated.
        activity.updateCommentCount();
    }
}
