package com.fentedex.news.fragment;

import com.fentedex.news.adapter.ContentListener;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import app.model.event.MatchPostHolder;
import io.reactivex.functions.Consumer;

/**
 * The kind value picks the branch. Kinds above 1 expect a NewsDetailActivity target (the event
 * is an AudioEvent).
 */
public final class NewsDetailEventConsumer implements Consumer {
    public final int kind;

    public final Object target;

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                ArticleListFragment listFragment = (ArticleListFragment) target;
                MatchPostHolder holder = (MatchPostHolder) result;
                listFragment.presenter.updateCommentNum(holder.postId, holder.position);
                return;
            }
            case 1: {
                ArticleListFragment listFragment = (ForyouFragment) target;
                ((ContentListener) listFragment.presenter).refreshItems();
                return;
            }
            default:
                // An audio state change brings the detail's audio player view in step.
                ((NewsDetailActivity) target).updateAudioPlayer();
        }
    }

    public NewsDetailEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
