/*
 * Binds a list of podcast category labels to PodcastCategoryHolder rows, all of one view type and
 * layout. Each holder is built with the activity and the enabled flag, and binds itself from the
 * whole list plus its position.
 */
package com.fentedex.news.listening.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.galviza.news.more.ke.R;

import java.util.List;

import app.podcast.ui.PodcastCategoryHolder;

public class PodCastListAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    public final boolean enabled;

    /**
     * The caller sets this directly; while it is null the adapter reports no items, so assign it
     * before notifying.
     */
    public List<FollowLabelData> items;

    public PodCastListAdapter(Activity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PodcastCategoryHolder) holder).bind(position, items, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewHelpers.inflate(parent, R.layout.item_podcast_category, parent, false);
        return new PodcastCategoryHolder(activity, enabled, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        PodcastCategoryHolder categoryHolder = (PodcastCategoryHolder) holder;
        // An empty payload list means a full bind: the base class routes it to the two-argument
        // onBindViewHolder, which binds with false. Any payload instead binds with true.
        if (payloads.isEmpty()) {
            super.onBindViewHolder((PodcastCategoryHolder) holder, position, payloads);
        } else {
            categoryHolder.bind(position, items, true);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
