/*
 * Shows videos through ListVideoViewHolder, with one row per video and a single view type. Full
 * binds and payload binds both go through ListVideoViewHolder.bind. The flag it receives is true
 * only for payload binds, and that keeps those binds from reporting exposure.
 */
package com.fentedex.news.lannetro.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.ListVideo;
import com.galviza.news.more.ke.R;

import java.util.List;

public class LannetroListVideoAdapter extends RecyclerView.Adapter {
    public final Fragment fragment;
    public List<ListVideo> videos;

    public LannetroListVideoAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ListVideoViewHolder(fragment, androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.item_lannetro_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ListVideoViewHolder listHolder = (ListVideoViewHolder) holder;
        // Empty payloads fall back to the default path, which calls the two-argument
        // onBindViewHolder with partially set to false.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(listHolder, position, payloads);
        } else {
            listHolder.bind(position, videos, true);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListVideoViewHolder holder2 = (ListVideoViewHolder) holder;
        holder2.bind(position, videos, false);
    }

    @Override
    public final int getItemCount() {
        // A null list shows nothing. Unlike the feed adapter, there is no extra trailing item.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

}
