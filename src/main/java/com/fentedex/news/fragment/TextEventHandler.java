/*
 * Listens on an Rx stream of share events for the article list.
 */
package com.fentedex.news.fragment;

import app.model.event.TextEvent;
import io.reactivex.functions.Consumer;

/**
 * Counts a share on the list item whose id a TextEvent carries. Kind 0 is the only kind: the
 * target is an ArticleListFragment.
 */
public final class TextEventHandler implements Consumer<Object> {
    public final ArticleListFragment fragment;
    public final int kind;

    public TextEventHandler(ArticleListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        TextEvent event = (TextEvent) result;
        // Null events are skipped, and so are events that arrive before the fragment's presenter
        // is set. The event's text is passed on as the item id.
        if (event != null && fragment.presenter != null) {
            fragment.presenter.updateShare(event.text);
        }
    }
}
