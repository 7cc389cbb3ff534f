/*
 * An RxJava consumer that ignores the event's content. In mode 0 it reads the app-wide current
 * article from AppUtils and marks that article's id as clicked through the fragment's presenter.
 * Other modes do nothing.
 */
package handlers;

import app.history.AppUtils;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.fragment.ArticleListFragment;

import io.reactivex.functions.Consumer;

/** Handles a list's read events; mode 0 marks the article just opened as clicked in the list. */
public final class ReadEventHandler implements Consumer<Object> {
    public final ArticleListFragment fragment;
    public final int mode;

    public ReadEventHandler(ArticleListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void accept(Object event) {
        if (mode == 0) {
            ListArticle article = AppUtils.currentArticle;
            // Either one may be null, and then the event is dropped without effect.
            if (article != null && fragment.presenter != null) {
                fragment.presenter.setClicked(article.id, true);
            }
        }
    }
}
