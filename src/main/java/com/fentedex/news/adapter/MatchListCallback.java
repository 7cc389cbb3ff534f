/*
 * Receives recommended matches for the football section and stores them with each start time
 * formatted for display. It then redraws, inserts or removes the match header item before
 * signalling load complete.
 */
package com.fentedex.news.adapter;

import com.fentedex.news.football.data.Match;
import app.util.DisplayFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MatchListCallback implements DataCallback {

    public final FootballListAdapter section;

    @Override
    public final void onFailure(Throwable th2) {
        // On failure the header row is removed. notifyItemRemoved runs first, while indexOf can
        // still find the item.
        this.section.matches.clear();
        this.section.adapter.notifyItemRemoved(this.section.newDatas.indexOf(this.section.matchHeader));
        this.section.newDatas.remove(this.section.matchHeader);
    }

    @Override
    public final void onGetData(Object obj) {
        List list = (List)obj;
        // The list is cleared and refilled in place because the header item holds this same list
        // object and so sees the new matches.
        this.section.matches.clear();
        ArrayList arrayList = this.section.matches;
        arrayList.addAll(list);
        Iterator iterator = arrayList.iterator();
        String startTime = null;
        while (iterator.hasNext()) {
            Match match = (Match)iterator.next();
            startTime = match.getStartTime();
            // A match without a start time is skipped and stays unformatted.
            if (startTime == null) {
                continue;
            }
            // Long.parseLong throws NumberFormatException on a non-numeric start time, which ends
            // this callback before the header is updated.
            match.setStartTimestr(DisplayFormatter.formatRelativeDate(Long.parseLong(startTime), true));
        }
        // An empty result removes the header. Otherwise a header already in the list is redrawn at
        // its index, and a missing header (index -1) triggers a full notifyDataChange instead.
        if (arrayList.isEmpty()) {
            this.section.adapter.notifyItemRemoved(this.section.newDatas.indexOf(this.section.matchHeader));
            this.section.newDatas.remove(this.section.matchHeader);
        } else {
            int indexOf = this.section.newDatas.indexOf(this.section.matchHeader);
            if (indexOf != -1) {
                this.section.adapter.notifyItemChanged(indexOf);
            } else {
                this.section.notifyDataChange();
            }
        }
        // Reached only on success. onFailure does not call onLoadComplete.
        this.section.view.onLoadComplete();
    }

    public MatchListCallback(FootballListAdapter footballListAdapter) {
        this.section = footballListAdapter;
    }
}
