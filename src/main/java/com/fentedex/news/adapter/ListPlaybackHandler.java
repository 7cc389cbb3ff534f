package com.fentedex.news.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.NotificationDao;
import com.fentedex.news.microblog.ui.MicroBlogPhotoActivity;
import com.fentedex.news.microblog.ui.view.PhotoGroupView;

import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Serves three callers by the kind of its target: a headline card plays its article once the
 * audio player is ready, the notification list reads its rows from the dao, and a photo of a live
 * item opens the photo viewer at that photo.
 */
public final class ListPlaybackHandler implements PlaybackConnector.PlayerReadyCallback,
        ObservableOnSubscribe, PhotoGroupView.PhotoClickListener {
    private final Object target;
    private final Object data;

    public ListPlaybackHandler(Object target, Object data) {
        this.target = target;
        this.data = data;
    }

    /** The headline card was tapped to listen: the channel's audio list is queued if needed. */
    @Override
    public void onPlayerReady(@NonNull AudioPlayer player) {
        HeadlineHorizontalAdapter.HeadlineViewHolder holder = (HeadlineHorizontalAdapter.HeadlineViewHolder) target;
        ListArticle article = (ListArticle) data;
        RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
        if (holder.getNeedsPlaylistReset() && adapter instanceof HeadlineHorizontalAdapter) {
            HeadlineHorizontalAdapter headlines = (HeadlineHorizontalAdapter) adapter;
            player.setPlaylist("HEADLINE_HORIZONTAL_LIST" + headlines.channelId, headlines.getAudioArticles());
        }
        player.playArticle(article, "channel_list_headline");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(ObservableEmitter emitter) {
        emitter.onNext(((NotificationDao) data).getData());
        emitter.onComplete();
    }

    @Override
    public void onPhotoClick(int position) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
        MicroBlogPhotoActivity.start(holder.itemView.getContext(), (ListArticle) data, position);
    }
}
