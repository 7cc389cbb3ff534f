/*
 * An RxJava consumer of topic events that asks the list's presenter to raise the repost count of
 * the event's topic.
 */
package callbacks;

import com.fentedex.news.fragment.ArticleListFragment;

import app.model.event.TopicEvent;
import io.reactivex.functions.Consumer;

/** Counts a repost on the list item whose id a TopicEvent carries. */
public final class TopicEventHandler implements Consumer<Object> {
    public final ArticleListFragment fragment;
    public final int kind;

    public TopicEventHandler(ArticleListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // The cast throws ClassCastException for any other type, so the subscription must deliver
        // only TopicEvent; a null result is skipped.
        TopicEvent event = (TopicEvent) result;
        // A null presenter skips the update.
        if (event != null && fragment.presenter != null) {
            fragment.presenter.updateRepost(event.topicId);
        }
    }
}
