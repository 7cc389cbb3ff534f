/*
 * An Rx consumer shared by several detail subscriptions, where kind decides what an event means.
 */
package listeners;

import com.fentedex.news.newsdetail.NewsDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Events for the article detail, by kind. Kind 3: the app came back to the foreground
 * (RefreshEvent); an online article that has not loaded yet is requested again.
 */
public final class DetailEventConsumer implements Consumer<Object> {
    public final NewsDetailActivity activity;
    public final int kind;

    public DetailEventConsumer(NewsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        // Any other kind is ignored, and the event object itself is never read: only kind and the
        // activity's state decide whether the article is fetched again.
        if (kind == 3 && activity.article == null && !activity.isOfflineMode && !activity.isLocalArticle
                && !activity.isFinishing()) {
            activity.requestArticleDetail();
        }
    }
}
