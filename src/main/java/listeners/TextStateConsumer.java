/*
 * An Rx consumer that passes each event to a new SelectTeamSuccessHandler built with the same
 * activity and kind.
 */
package listeners;

import app.football.callback.SelectTeamSuccessHandler;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import io.reactivex.functions.Consumer;

/**
 * A comment of the detail screen's post was sent or deleted: the screen reloads its comments, the
 * work that the app's consumer of kind 4 does. kind is the caller's tag for the subscription.
 */
public final class TextStateConsumer implements Consumer<Object> {
    public final NewsDetailActivity activity;
    public final int kind;

    public TextStateConsumer(NewsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object textState) {
        // A new handler is built for each event, so no handler state carries over from one event
        // to the next.
        new SelectTeamSuccessHandler(activity, kind).accept(textState);
    }
}
