/*
 * Routes a single RxJava event to one of several screens. The integer kind decides how the stored
 * target is cast and how the event is read. Kind 0 marks a comment in an article list as liked.
 * Kind 1 passes some follow events to a football tab's presenter. Kind 2 sets a flag on an audio
 * binder and ignores the event. Any other kind checks a follow event against the author of a
 * micro-blog detail. A kind paired with the wrong target fails with a ClassCastException when an
 * event arrives, not at construction.
 */
package com.fentedex.news.fragment;

import android.text.TextUtils;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.ChannelListener;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.listening.service.AudioPlayerService;
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity;

import app.model.event.CommentHolder;
import app.model.event.FollowLabelEvent;
import io.reactivex.functions.Consumer;

public final class ArticleEventConsumer implements Consumer {
    public final int kind;

    public final Object target;

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                ArticleListFragment fragment = (ArticleListFragment) target;
                CommentHolder holder = (CommentHolder) result;
                fragment.updateCommentLike(holder.comment, true);
                return;
            }
            case 1: {
                ArticleListFragment fragment = (FootballTabFragment) target;
                FollowLabelEvent event = (FollowLabelEvent) result;
                // Only follow events whose label biz type is the string "2" reach the presenter,
                // which is cast to ChannelListener.
                if ("2".equals(event.labelData.bizType)) {
                    ((ChannelListener) fragment.presenter).showFollowed(event);
                }
                return;
            }
            // The event value is never read here.
            case 2: {
                AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) target;
                binder.tailLoading = true;
                return;
            }
            default: {
                MicroBlogDetailActivity activity = (MicroBlogDetailActivity) target;
                FollowLabelEvent event = (FollowLabelEvent) result;
                // Each link from event to author id is null-checked, so a missing event, label,
                // article or publisher leaves the screen unchanged.
                if (event != null) {
                    FollowLabelData data = event.labelData;
                    if (data != null) {
                        ListArticle article = activity.article;
                        if (article != null) {
                            ArticleSource publisher = article.publisher;
                            // TextUtils.equals counts two nulls as equal, so a null author id
                            // matches a null label id.
                            if (publisher != null && TextUtils.equals(publisher.authorId, data.id)) {
                                activity.showEmpty(data.isFollowed);
                            }
                        }
                    }
                }
            }
        }
    }

    public ArticleEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
