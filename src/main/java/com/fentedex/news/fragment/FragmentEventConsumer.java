/*
 * Applies one event from an RxJava stream to the fragment it holds, with the integer kind choosing
 * the fragment type and how the event is read. Kind 0 pushes a match subscription change into
 * sports, football or for-you lists. Kind 1 removes an item by URL from the for-you list. Kind 2
 * syncs a micro-blog's like flag and count. Kind 3 reloads a tribe list, and any other kind
 * reloads user info.
 */
package com.fentedex.news.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.FootballListAdapter;
import com.fentedex.news.microblog.ui.MicroBlogDetailFragment;
import com.fentedex.news.tribe.TribeListFragment;
import com.fentedex.news.user.UserInfoFragment;

import app.model.event.MatchEvent;
import app.model.event.StateEvent;
import app.model.event.UrlEvent;
import io.reactivex.functions.Consumer;

public final class FragmentEventConsumer implements Consumer {
    public final int kind;

    public final Fragment fragment;

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                ArticleListFragment listFragment = (ArticleListFragment) fragment;
                MatchEvent event = (MatchEvent) result;
                String matchId = event.match.getMatchId();
                boolean subscribed = event.finished;
                // Per-match state in the football adapter changes only for the sports and football
                // channels, and only when the presenter is a FootballListAdapter.
                if ("sports".equals(listFragment.channelId) || "football".equals(listFragment.channelId)) {
                    AdapterPresenter presenter = listFragment.presenter;
                    if (presenter instanceof FootballListAdapter) {
                        ((FootballListAdapter) presenter).updateSubscribeState(matchId, subscribed);
                    }
                }
                // This wider check adds for_you, so sports and football lists get both this call
                // and the adapter call above.
                if ("sports".equals(listFragment.channelId) || "football".equals(listFragment.channelId) || "for_you".equals(listFragment.channelId)) {
                    listFragment.presenter.allNotifyMatchSubscribed(subscribed, matchId);
                }
                return;
            }
            case 1: {
                ArticleListFragment listFragment = (ForyouFragment) fragment;
                UrlEvent event = (UrlEvent) result;
                listFragment.presenter.deleteItem(event.url);
                return;
            }
            case 2: {
                MicroBlogDetailFragment detailFragment = (MicroBlogDetailFragment) fragment;
                StateEvent event = (StateEvent) result;
                if (event != null) {
                    String topicId = detailFragment.article.topicId;
                    // Only an event whose message equals this article's topic id applies, and any
                    // other event is ignored.
                    if (TextUtils.equals(event.message, topicId)) {
                        // The stored flag means liked only when it is the string "1".
                        boolean wasLiked = "1".equals(detailFragment.article.like);
                        boolean skipCount = event.enabled;
                        boolean liked = event.visible;
                        // When the event's enabled flag is set, the count stays and only the flag
                        // changes. Otherwise the count moves only on a real change: liking an
                        // unliked article at 10 gives 11, while liking one already liked stays at
                        // 10.
                        if (!skipCount) {
                            if (liked && !wasLiked) {
                                detailFragment.article.likeNum++;
                            } else if (!liked && wasLiked) {
                                detailFragment.article.likeNum--;
                            }
                        }
                        detailFragment.article.like = liked ? "1" : "0";
                        // The status view redraws its like part after both fields are set.
                        detailFragment.statusView.updateStatus("like");
                    }
                }
                return;
            }
            case 3:
                ((TribeListFragment) fragment).loadData(false);
                return;
            default:
                UserInfoFragment.reloadUserInfo((UserInfoFragment) fragment);
        }
    }

    public FragmentEventConsumer(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
