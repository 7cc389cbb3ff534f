/*
 * Acts as one callback object for three unrelated interfaces, so what owner and callback hold
 * depends on the method called. For accept they are a headline presenter and a data callback, for
 * invoke an owner of type j8.y0_2, and for onPlayerReady a view holder and an article. Each method
 * casts both fields to the types it expects, so an instance built for one role throws
 * ClassCastException when used in another. accept is the last step of the request chain in
 * HeadlineListPresenter.fetchHeadlines.
 */
package com.fentedex.news.adapter;

import android.util.SparseArray;

import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;

import com.fentedex.news.adapter.holder.BaseViewHolder;
import com.fentedex.news.data.ListArticle;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import io.reactivex.functions.BiConsumer;

import java.util.List;
import java.util.Objects;

public final class AudioPlayListener implements BiConsumer<List<ListArticle>, Throwable>, com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent, PlaybackConnector.PlayerReadyCallback {
    private final Object owner;
    private final Object callback;

    public AudioPlayListener(Object obj, Object d) {
        this.owner = obj;
        this.callback = d;
    }

    @Override
    public void invoke(Object o, com.google.android.exoplayer2.util.FlagSet keys) {
        j8.y0_2 collector = (j8.y0_2) owner;
        j8.z0_2 listener = (j8.z0_2) o;

        // Event times are looked up by key in the owner's d array.
        SparseArray<AnalyticsListener.EventTime> items = collector.d;
        SparseArray<AnalyticsListener.EventTime> requested = new SparseArray<AnalyticsListener.EventTime>(keys.size());
        // Every flagged key must already have an entry
        for (int idx = 0; idx < keys.size(); ++idx) {
            int key = keys.get(idx);
            final AnalyticsListener.EventTime item = items.get(key);
            // A flagged key with no stored event time throws NullPointerException here, before the
            // listener is called.
            Objects.requireNonNull(item);
            requested.append(key, item);
        }
        listener.t();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(List<ListArticle> articles, Throwable throwable) {
        HeadlineListPresenter presenter = (HeadlineListPresenter) owner;
        DataCallback<List<ListArticle>> dataCallback = (DataCallback<List<ListArticle>>) callback;
        // On error only the callback is told; pageToken and the force-refresh flag stay as they
        // were.
        if (throwable != null) {
            if (dataCallback != null) {
                dataCallback.onFailure(throwable);
            }
        } else {
            // An empty page leaves pageToken unchanged, so the next request asks for the same page
            // again.
            int size = articles.size();
            if (size > 0) {
                // The last article id is the token for the next page
                presenter.pageToken = articles.get(size - 1).getId();
            }
            // Cleared on every successful load, so the next fetchHeadlines uses pageToken instead
            // of the first page.
            presenter.view.setForceRefresh(false);
            if (dataCallback != null) {
                dataCallback.onGetData(articles);
            }
        }
    }

    @Override
    public void onPlayerReady(AudioPlayer audioPlayer) {
        // Starts the bound article on the player once the playback connection has it ready.
        BaseViewHolder.playAudioArticle((BaseViewHolder) owner, (ListArticle) callback, audioPlayer);
    }
}
