/*
 * Carries two unrelated callbacks, chosen by the interface the instance is used through, with
 * owner and event cast to that role's types. As an EventStore.Mapper, it reports whether any row
 * in the events table belongs to a given transport context. As a PlayerReadyCallback, it plays or
 * seeks to an article from a related-news item once the audio player is ready. An instance must
 * therefore be built with the owner/event pair matching the role it is used for.
 */
package com.fentedex.news.adapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentedex.news.data.ListArticle;

import java.util.ArrayList;

import eventstore.EventStore;
import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;

public final class EventPlaybackHandler implements PlaybackConnector.PlayerReadyCallback, EventStore.Mapper {

    public final Object owner;

    public final Object event;

    public EventPlaybackHandler(Object owner, Object event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Object apply(Object argument) {
        EventStore owner = (EventStore) this.owner;
        com.google.android.datatransport.runtime.s context = (com.google.android.datatransport.runtime.s) event;
        SQLiteDatabase db = (SQLiteDatabase) argument;
        // A context without a stored id can have no events, so false is returned without querying
        // the events table.
        Long contextId = EventStore.getContextId(db, context);
        Boolean has;
        if (contextId == null) {
            has = Boolean.FALSE;
        } else {
            // SELECT 1 with LIMIT 1 returns at most one row, so moveToNext is true exactly when at
            // least one event exists; the cursor is closed in finally even if moveToNext throws.
            Cursor cursor = owner.getDatabase()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId
                    .toString()});
            try {
                has = cursor.moveToNext();
            } finally {
                cursor.close();
            }
        }
        return has;
    }


    @Override
    public final void onPlayerReady(AudioPlayer audioPlayer) {
        RelatedNewsAdapter.RelatedNewsViewHolder2 viewHolder = (RelatedNewsAdapter.RelatedNewsViewHolder2) owner;
        ListArticle currentArticle = (ListArticle) event;
        // The article is played under the list name "RELATED_LIST" plus the channel id, and the
        // flag is then cleared so later ready callbacks do not start it again.
        if (viewHolder.isAudioRequesting) {
            audioPlayer.playArticle(currentArticle, "RELATED_LIST" + viewHolder.adapter.channelId);
            viewHolder.isAudioRequesting = false;
        }

        // Counting down lets RunnableTask2 kind 0, which awaits this same latch, pass its
        // related-news data on to the main thread.
        if (viewHolder.adapter.audioLoadLatch != null) {
            viewHolder.adapter.audioLoadLatch.countDown();
        }
        ArrayList playList = audioPlayer.getPlaylistItems();
        int playingIndex = viewHolder.indexOfArticle(currentArticle.id, playList);
        // indexOfArticle gives -1 when the article's id is not in the player's playlist, and then
        // neither seek nor play happens.
        if (playingIndex != -1) {
            audioPlayer.seekTo(playingIndex);
            audioPlayer.play();
        }
    }

}
