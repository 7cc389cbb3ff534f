/*
 * Applies one event from an RxJava stream to the fragment it holds, with the integer kind choosing
 * the fragment and event types. Kind 0 updates vote data in an article list. Kind 1 reacts to a
 * flag event in the for-you list. Kind 2 refreshes a micro-blog's repost status when the ids
 * match. Any other kind reloads user info after a follow change.
 */
package com.fentedex.news.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fentedex.news.adapter.ContentListener;
import com.fentedex.news.microblog.ui.MicroBlogDetailFragment;
import com.fentedex.news.user.UserInfoFragment;

import app.country.CountryManager;
import app.model.event.TopicEvent;
import app.model.event.VoteEvent;
import app.event.FlagEvent;
import io.reactivex.functions.Consumer;

public final class FragmentUpdateConsumer implements Consumer {
    public final int kind;

    public final Fragment fragment;

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                ArticleListFragment listFragment = (ArticleListFragment) fragment;
                VoteEvent event = (VoteEvent) result;
                listFragment.presenter.updateVote(event.voteData);
                return;
            }
            case 1: {
                ArticleListFragment listFragment = (ForyouFragment) fragment;
                FlagEvent event = (FlagEvent) result;
                // A false flag resets the flagged items through the presenter, which is cast to
                // ContentListener.
                if (!event.flag) {
                    ((ContentListener) listFragment.presenter).resetFlagItems();
                }
                // Language items update whenever the app language is not "ar", whatever the flag
                // is, so one event can run both calls.
                if (!TextUtils.equals(CountryManager.getLanguage(), "ar")) {
                    ((ContentListener) listFragment.presenter).updateLanguageItems();
                }
                return;
            }
            case 2: {
                MicroBlogDetailFragment detailFragment = (MicroBlogDetailFragment) fragment;
                TopicEvent event = (TopicEvent) result;
                if (event != null) {
                    String id = detailFragment.article.id;
                    // The event's topic id is compared with the article's id field, not its
                    // topicId, and a mismatch is ignored.
                    if (TextUtils.equals(event.topicId, id)) {
                        detailFragment.statusView.updateStatus("repost");
                    }
                }
                return;
            }
            default:
                UserInfoFragment.reloadOnFollowChange((UserInfoFragment) fragment);
        }
    }

    public FragmentUpdateConsumer(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
