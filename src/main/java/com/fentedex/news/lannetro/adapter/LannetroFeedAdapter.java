/*
 * Supplies FeedViewHolder tiles to a RecyclerView: one card per video plus a trailing "more" tile.
 * The videos field is read on every count and bind, so it must be assigned before items bind.
 * While it is null the feed is empty, and an empty list shows only the "more" tile.
 */
package com.fentedex.news.lannetro.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.ListVideo;
import com.galviza.news.more.ke.R;

import java.util.List;

public class LannetroFeedAdapter extends RecyclerView.Adapter {
    public final Fragment fragment;
    public final String sourcePage;
    public List<ListVideo> videos;

    public LannetroFeedAdapter(Fragment fragment, String sourcePage) {
        this.fragment = fragment;
        this.sourcePage = sourcePage;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types inflate the same layout; the view type only tells FeedViewHolder which parts
        // to show. Any type other than 0 becomes 1.
        return viewType == 0 ? new FeedViewHolder(sourcePage, fragment, androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.item_lannetro_feed_item, parent, false), 0) :
                new FeedViewHolder(sourcePage, fragment, androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.item_lannetro_feed_item, parent, false), 1);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        FeedViewHolder feedHolder = (FeedViewHolder) holder;
        // Empty payloads go through the default path, which calls the two-argument
        // onBindViewHolder for a full bind. Any payload refreshes only the counts.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(feedHolder, position, payloads);
        } else {
            feedHolder.bindWithPayloads(videos, position);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder feedHolder = (FeedViewHolder) holder;
        feedHolder.bind(videos, position);
    }

    @Override
    public final int getItemCount() {
        return videos == null ? 0 : videos.size() + 1;
    }

    // The extra last item is the "more videos" entry.
    @Override
    public final int getItemViewType(int position) {
        // With 5 videos getItemCount is 6, so position 5 is type 1.
        return position == getItemCount() - 1 ? 1 : 0;
    }

}
