/*
 * One class serves three stream steps, chosen by kind and by what target holds, so kind and target
 * must be given in matching pairs.
 */
package com.fentedex.news.fragment;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.listening.service.AudioPlayerService;
import com.fentedex.news.tribe.TribesFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * As a Function: kind 1 maps through a Kotlin function target; any other kind turns an audio
 * article into a media source of the player binder target. As a Consumer (kind 2): a login change
 * reloads the tribes tabs.
 */
public final class MultiActionHandler implements Function<Object, Object>, Consumer<Object> {
    public final Object target;
    public final int kind;

    public MultiActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object item) {
        // Kind 1 needs a Function1 target. Every other kind needs a player LocalBinder and a
        // ListArticle item, or the casts throw ClassCastException.
        if (kind == 1) {
            return ((Function1<Object, Object>) target).invoke(item);
        }
        return ((AudioPlayerService.LocalBinder) target).createMediaSource((ListArticle) item);
    }

    /**
     * The event's value is ignored: any item reloads the tabs, and the target must be a
     * TribesFragment.
     */
    @Override
    public void accept(Object event) {
        ((TribesFragment) target).loadTabs();
    }
}
