/*
 * Compares two lists of channel id strings for DiffUtil so a pager adapter receives move, insert
 * and remove updates. Item identity and content equality both reduce to string equality of the ids
 * at the two positions.
 */
package com.fentedex.news.fragment;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class ChannelDiffCallback extends DiffUtil.Callback {
    public final List oldIds;
    public final List newIds;
    public ChannelDiffCallback(ArrayList oldIds, ArrayList newIds) {
        this.oldIds = oldIds;
        this.newIds = newIds;
    }

    @Override
    public int getOldListSize() {
        return this.oldIds.size();
    }

    @Override
    public int getNewListSize() {
        return this.newIds.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((String)this.oldIds.get(oldItemPosition)).equals(this.newIds.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents count as unchanged whenever the ids match, so DiffUtil never dispatches change
        // events from this callback.
        return this.areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
