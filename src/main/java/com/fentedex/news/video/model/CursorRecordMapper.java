/*
 * Serves two separate pipelines: as an EventStore mapper it turns every remaining cursor row into
 * a built record and returns them all as one list, and as an Rx predicate it keeps only the
 * articles that FullScreenVideoModel counts as main-page videos.
 */
package com.fentedex.news.video.model;

import android.database.Cursor;
import android.util.Base64;

import com.fentedex.news.data.ListArticle;
import com.google.android.datatransport.runtime.k_2;
import com.google.android.exoplayer2.f_2;

import eventstore.EventStore;

import java.util.ArrayList;

import io.reactivex.functions.Predicate;

import priority.PriorityMapping;

public final class CursorRecordMapper implements Predicate, EventStore.Mapper, f_2 {
    @Override // eventstore.EventStore.Mapper
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Rows are read from the cursor's current position onward, so an exhausted or empty cursor
        // gives an empty list.
        ArrayList list = new ArrayList<>();
        // Each row becomes a context built from backend name, priority and optional Base64 extras.
        while (cursor.moveToNext()) {
            k_2.a_2 builder = com.google.android.datatransport.runtime.s.a();
            builder.b(cursor.getString(1));
            builder.c(PriorityMapping.fromValue(cursor.getInt(2)));
            String extras = cursor.getString(3);
            // A null column 3 stays null; any other value is decoded with Base64 flags 0, the
            // DEFAULT mode.
            builder.b = extras == null ? null : Base64.decode(extras, 0);
            list.add(builder.a());
        }
        return list;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // Used as a filter in relatedMeMainPageVideosMix; any input that is not a ListArticle
        // fails the cast.
        return FullScreenVideoModel.isMeMainPageVideoArticle((ListArticle) obj);
    }
}
