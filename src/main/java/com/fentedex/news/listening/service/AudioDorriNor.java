/*
 * Bundles three unrelated single-method callbacks in one object: a mapper that advances a cursor,
 * a consumer that calls a() on its argument, and a predicate that keeps only non-null media
 * sources.
 */
package com.fentedex.news.listening.service;

import android.database.Cursor;

import com.google.android.exoplayer2.util.Consumer;

import com.google.android.exoplayer2.source.MediaSource;

import eventstore.EventStore;

import io.reactivex.functions.Predicate;

public final class AudioDorriNor implements Predicate, EventStore.Mapper, Consumer {
    @Override
    public final Object apply(Object obj) {
        Cursor cs = (Cursor) obj;
        // Boxed to a Boolean; false once the cursor has moved past its last row.
        return cs.moveToNext();
    }

    @Override
    public final void accept(Object e) {
        com.google.android.exoplayer2.drm.b_2.a_2 keyResponse = (com.google.android.exoplayer2.drm.b_2.a_2) e;
        keyResponse.a();
    }

    @Override
    public final boolean test(Object obj) {
        MediaSource item = (MediaSource) obj;
        return item != null;
    }
}
