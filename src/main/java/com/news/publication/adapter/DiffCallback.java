/*
 * Compares two string lists for DiffUtil, treating equal strings as the same item with the same
 * contents. A null list counts as empty. Entries of the old list must be non-null, since equals is
 * called on them.
 */
package com.news.publication.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public class DiffCallback extends DiffUtil.Callback {
    public final List<String> newList;
    public final List<String> oldList;

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int i, int i2) {
        return this.oldList.get(i).equals(this.newList.get(i2));
    }

    /**
     * The first argument is the old list and the second the new one, so callers must copy the list
     * before changing it.
     */
    public DiffCallback(ArrayList<String> arrayList, List<String> list) {
        this.newList = list;
        this.oldList = arrayList;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        if (this.newList == null) {
            return 0;
        }
        return this.newList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        if (this.oldList == null) {
            return 0;
        }
        return this.oldList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int i, int i2) {
        return this.oldList.get(i).equals(this.newList.get(i2));
    }
}
