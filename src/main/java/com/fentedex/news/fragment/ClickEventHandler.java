/*
 * Rebinds every row of an article list when a save event arrives on an Rx stream.
 */
package com.fentedex.news.fragment;

import io.reactivex.functions.Consumer;

/**
 * A ClickEvent tells that a video was saved: the list rebinds its rows so that the saved mark
 * shows. Kind 0 is the only kind: the target is an ArticleListFragment.
 */
public final class ClickEventHandler implements Consumer<Object> {
    public final ArticleListFragment fragment;
    public final int kind;

    public ClickEventHandler(ArticleListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // The adapter is null until the list has been set up, and an event that arrives before
        // then is dropped.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
