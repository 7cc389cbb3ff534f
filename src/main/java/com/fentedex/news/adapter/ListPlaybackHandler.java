package com.fentedex.news.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.RxUtils;
import com.fentedex.news.auth.DispatchConsumer;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.NotificationDao;
import com.fentedex.news.fcm.ListLoader;
import com.fentedex.news.fcm.NotificationListFragment;
import com.fentedex.news.microblog.ui.MicroBlogPhotoActivity;
import com.fentedex.news.microblog.ui.view.PhotoGroupView;
import com.fentedex.news.network.ApiService;

import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Serves three callers by the kind of its target: a headline card plays its article once the
 * audio player is ready, the notification list pulls, stores and reads its rows, and a photo of a live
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

    /** The notification list pulls new messages, stores them, then emits the stored rows as list items. */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        NotificationListFragment fragment = (NotificationListFragment) target;
        ListLoader loader = new ListLoader(fragment, (NotificationDao) data, emitter);
        RxUtils.applySchedulers(ApiClient.create(ApiService.class).pullNotificationMessage())
            .doOnNext(new DispatchConsumer(fragment, 2))
            .flatMap(new ResponseMapper3(1))
            .map(new ArticleMapper2(1))
            .toList()
            .subscribe(new DeleteItemSource(1, fragment, loader));
    }

    @Override
    public void onPhotoClick(int position) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
        MicroBlogPhotoActivity.start(holder.itemView.getContext(), (ListArticle) data, position);
    }
}
