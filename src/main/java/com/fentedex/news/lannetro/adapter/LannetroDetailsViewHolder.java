/*
 * Holds an item view of LannetroDetailsActivity and passes the activity and view to
 * LannetroBaseViewHolder; the bind overrides take a whole list, or a position with payloads.
 */
package com.fentedex.news.lannetro.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;

import java.util.List;

public final class LannetroDetailsViewHolder extends LannetroBaseViewHolder {

    public LannetroDetailsViewHolder(LannetroDetailsActivity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public final void bindList(@NonNull List videoList) {

    }

    @Override
    public final void bindItem(final int position, final List payloads) {

    }
}
