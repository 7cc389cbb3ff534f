/*
 * One class serves two Rx roles. Each method casts its target and input to the types its role
 * needs, so calling a method with the other role's target throws ClassCastException.
 */
package com.fentedex.news.fragment;

import android.text.TextUtils;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.listening.service.AudioPlayerService;
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity;

import app.model.event.TopicEvent;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * As a Function (kind 0): turns an audio article into a media source of the player binder target.
 * As a Consumer (kind 2): a repost of the micro-blog detail's article reloads its repost list.
 */
public final class ActionDispatcher implements Function<Object, Object>, Consumer<Object> {
    public final Object target;
    public final int kind;

    public ActionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        // Returns the binder's media source as is; an item that is not a ListArticle fails the
        // cast.
        return ((AudioPlayerService.LocalBinder) target).createMediaSource((ListArticle) item);
    }

    @Override
    public void accept(Object event) {
        MicroBlogDetailActivity activity = (MicroBlogDetailActivity) target;
        TopicEvent topicEvent = (TopicEvent) event;
        // Reloads only when both the article and the repost fragment exist and the event's topic
        // id equals the article id.
        if (activity.article != null && activity.repostFragment != null
                && TextUtils.equals(topicEvent.topicId, activity.article.id)) {
            activity.repostFragment.loadData();
        }
    }
}
