/*
 * Used as an RxJava map function that fills in list articles before display.
 */
package app.football.callback;

import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.ListArticle;

import io.reactivex.functions.Function;

/**
 * Type 2 prepares the items of a topic group for the list: articles get the fields their view type
 * needs, other items (such as the read-more row) pass as they are.
 */
public final class BaseDataMapper implements Function<Object, Object> {
    public final int type;

    public BaseDataMapper(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object item) {
        if (item instanceof ListArticle) {
            new ArticleTypeProcessor().fillArticleFields((ListArticle) item);
        }
        // The same object always comes back: articles are changed in place, so item identity and
        // order are kept.
        return item;
    }
}
