/*
 * Event that carries a ListArticle to its receivers.
 */
package app.model.event;

import com.fentedex.news.data.ListArticle;

import event.BaseEvent;

public final class ArticleListEvent extends BaseEvent {

    public final ListArticle articles;

    public ArticleListEvent(ListArticle articles) {
        this.articles = articles;
    }
}
