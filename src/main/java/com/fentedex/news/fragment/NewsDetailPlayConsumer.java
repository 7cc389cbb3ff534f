package com.fentedex.news.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.galviza.news.more.ke.R;

import app.model.event.StateEvent;
import io.reactivex.functions.Consumer;
import app.listening.PairItem;

/**
 * Kind 0 expects an ArticleListFragment and a StateEvent. Any other kind expects a
 * NewsDetailActivity and a PairItem.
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
                listFragment.presenter.articleUpdateLikeTopicId(event.topicId, event.liked, event.skipCount);
                return;
            }
            default: {
                NewsDetailActivity activity = (NewsDetailActivity) target;
                PairItem item = (PairItem) result;
                String id = item.id;
                View loadingView = activity.loadingView;
                // Nothing changes until the loading view, the panel and the article all exist.
                if (loadingView != null && activity.listeningPanel != null && activity.article != null) {
                    loadingView.setVisibility(View.GONE);
                    activity.listenButton.setVisibility(View.VISIBLE);
                    // The pause icon shows only when the item id equals this article's id. Any
                    // other id, including null against a set id, shows play.
                    if (TextUtils.equals(id, activity.article.id)) {
                        activity.listenButton.setImageResource(R.drawable.svg_detail_listening_pause);
                    } else {
                        activity.listenButton.setImageResource(R.drawable.svg_detail_listening_play);
                    }
                }
            }
        }
    }

    public NewsDetailPlayConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
