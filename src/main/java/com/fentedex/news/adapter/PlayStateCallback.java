/*
 * Bundles four unrelated callbacks, chosen by the interface the instance is called through, with
 * owner and event cast to that role's types. It can load stored events for a transport context and
 * restore their metadata, or point the audio player at a headline article. It can also open the
 * photo viewer for a live-list item, or fetch notification messages and emit them through
 * ListLoader. Constructing it with a pair that does not match the role used leads to a
 * ClassCastException.
 */
package com.fentedex.news.adapter;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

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
import com.fentedex.news.widget.MetadataReader;
import com.fentedex.news.youtubelive.adapter.YoutubeLiveListItemViewHolder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import eventstore.EventReader;
import eventstore.EventStore;
import eventstore.PersistedEvent;
import eventstore.StoredEvent;
import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;

public final class PlayStateCallback implements PlaybackConnector.PlayerReadyCallback, ObservableOnSubscribe, PhotoGroupView.PhotoClickListener, EventStore.DatabaseOperation {

    public final Object owner;

    public final Object event;

    public PlayStateCallback(Object owner, Object event) {
        this.owner = owner;
        this.event = event;
    }

    /**
     * Receives the SQLiteDatabase and returns the events for the transport context, at most the
     * configured load batch size. Each event that has stored metadata is rebuilt with that
     * metadata attached.
     */
    @Override
    public final Object apply(Object argument) {
        EventStore owner_ = (EventStore) owner;
        com.google.android.datatransport.runtime.s tc_ = (com.google.android.datatransport.runtime.s) event;
        SQLiteDatabase db_ = (SQLiteDatabase) argument;
        ArrayList persistedEvents_ = new ArrayList<>();
        Long contextId_ = EventStore.getContextId(db_, tc_);
        int i_ = 0;
        // When the context has no stored id, the list stays empty and the metadata query below
        // runs with an empty "event_id IN ()" clause.
        if (contextId_ != null) {
            // Reads the listed event columns for this context, with the row count capped by
            // owner_.config.getLoadBatchSize(), and EventReader adds each row to persistedEvents_.
            EventStore.readCursor(db_.query("events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                    "code", "inline"}, "context_id = ?", new String[]{contextId_.toString()}, null, null, null,
                    String.valueOf(owner_.config.getLoadBatchSize())), new EventReader(owner_, persistedEvents_, tc_));
        }

        HashMap metadataById_ = new HashMap<>();
        StringBuilder where_ = new StringBuilder("event_id IN (");

        // Joins the event ids with commas, leaving none after the last one; ids 4, 7 and 9 give
        // "event_id IN (4,7,9)".
        for (; i_ < persistedEvents_.size(); i_++) {
            where_.append(((PersistedEvent) persistedEvents_.get(i_)).getId());
            if (i_ < persistedEvents_.size() - 1) {
                where_.append(',');
            }
        }

        where_.append(')');
        // MetadataReader fills metadataById_, mapping each event id to the set of metadata rows
        // stored for it.
        EventStore.readCursor(db_.query("event_metadata", new String[]{"event_id", "name", "value"}, where_.toString(), null,
                null, null, null), new MetadataReader(metadataById_));

        // attach the stored metadata to each loaded event
        ListIterator iterator_ = persistedEvents_.listIterator();
        while (iterator_.hasNext()) {
            PersistedEvent persistedEvent2_ = (PersistedEvent) iterator_.next();
            // Events without metadata are left unchanged in the list.
            if (!metadataById_.containsKey(persistedEvent2_.getId())) {
                continue;
            }
            com.google.android.datatransport.runtime.i_2.a_2 eventBuilder_ = persistedEvent2_.getEvent().i();
            // Every stored key/value pair is passed to eventBuilder_. The result is wrapped in a
            // new StoredEvent with the same id and transport context, replacing the entry through
            // iterator_.set so the list order is kept.
            for (EventStore.Metadata restoredMeta_ : (Set<EventStore.Metadata>) metadataById_.get(persistedEvent2_.getId())) {
                eventBuilder_.a(restoredMeta_.key, restoredMeta_.value);
            }
            iterator_.set(new StoredEvent(persistedEvent2_.getId(), persistedEvent2_.getTransportContext(), eventBuilder_.b()));
        }
        return persistedEvents_;
    }

    @Override
    public void onPlayerReady(AudioPlayer audioPlayer) {
        HeadlineHorizontalAdapter.HeadlineViewHolder viewHolder = (HeadlineHorizontalAdapter.HeadlineViewHolder) owner;
        ListArticle currentArticle = (ListArticle) event;
        HeadlineHorizontalAdapter adapter = (HeadlineHorizontalAdapter) viewHolder.getBindingAdapter();
        // The player's playlist is replaced only when the view holder flags a reset, under the
        // name "HEADLINE_HORIZONTAL_LIST" plus the channel id, and the flag is then cleared.
        if (viewHolder.getNeedsPlaylistReset()) {
            audioPlayer.setPlaylist("HEADLINE_HORIZONTAL_LIST" + adapter.channelId, adapter.getAudioArticles());
            viewHolder.setNeedsPlaylistReset(false);
        }

        // The scan compares article ids in order; the first match seeks and plays, and if there is
        // no match the player is left as it is.
        for (int i = 0; i < adapter.getAudioArticles().size(); i++) {
            if (TextUtils.equals(currentArticle.id, adapter.getAudioArticles().get(i).id)) {
                audioPlayer.seekTo(i);
                audioPlayer.play();
                break;
            }
        }
    }

    @Override
    public void onPhotoClick(int index) {
        YoutubeLiveListItemViewHolder holder = (YoutubeLiveListItemViewHolder) owner;
        ListArticle model = (ListArticle) event;
        // The tapped photo's index is passed through, so the viewer opens at that photo of the
        // article.
        MicroBlogPhotoActivity.start(holder.itemView.getContext(), model, index);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        NotificationListFragment fragment = (NotificationListFragment) owner;
        NotificationDao data = (NotificationDao) event;
        // The emitter is not completed here; it is wrapped in ListLoader, which is handed to
        // DeleteItemSource along with the collected message list.
        ListLoader emitter = new ListLoader(fragment, data,
                observableEmitter);
        // Fetched messages pass through DispatchConsumer, are flattened by ResponseMapper3 and
        // mapped by ArticleMapper2, then collected into one list before reaching DeleteItemSource.
        RxUtils.applySchedulers(ApiClient.create(ApiService.class).pullNotificationMessage())
            .doOnNext(new DispatchConsumer(fragment, 2))
            .flatMap(new ResponseMapper3(1))
            .map(new ArticleMapper2(1))
            .toList()
            .subscribe(new DeleteItemSource(1, fragment, emitter));
    }
}
