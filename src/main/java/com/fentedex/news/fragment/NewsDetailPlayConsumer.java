package com.fentedex.news.fragment;

import com.fentedex.news.newsdetail.NewsDetailActivity;

import app.model.event.StateEvent;
import io.reactivex.functions.Consumer;

/**
 * Kind 0 expects an ArticleListFragment and a StateEvent. Any other kind expects a
 * NewsDetailActivity, whatever the event.
 */
public final class NewsDetailPlayConsumer implements Consumer {
    public final int kind;

    public final Object target;

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                ArticleListFragment listFragment = (ArticleListFragment) target;
                StateEvent event = (StateEvent) result;
                listFragment.presenter.articleUpdateLikeTopicId(event.message, event.visible, event.enabled);
                return;
            }
            default:
                // A playback change elsewhere brings the detail's audio player view in step.
                ((NewsDetailActivity) target).updateAudioPlayer();
        }
    }

    public NewsDetailPlayConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
