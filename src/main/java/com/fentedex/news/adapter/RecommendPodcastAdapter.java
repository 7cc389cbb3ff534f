/*
 * Shows recommended podcasts, each row with a cover, a name and a formatted view count, and opens
 * a podcast through a PodcastClickListener when its row is tapped. The adapter keeps the caller's
 * list by reference, so changes to that list show up only after the caller notifies the adapter.
 */
package com.fentedex.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayFormatter;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.PodcastData;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendPodcastAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<PodcastData> podcasts;

    public final class PodcastViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing adapter on the holder itself.
         */
        public final RecommendPodcastAdapter adapter = RecommendPodcastAdapter.this;

        public final CircleImageView coverView;
        public final TextView titleView;
        public final TextView viewNumView;

        public PodcastViewHolder(@NonNull View view) {
            super(view);
            this.coverView = (CircleImageView) view.findViewById(R.id.imageView);
            this.titleView = (TextView) view.findViewById(com.appsflyer.R.id.title);
            this.viewNumView = (TextView) view.findViewById(R.id.tvNum);
        }
    }

    public RecommendPodcastAdapter(Activity activity, ArrayList<PodcastData> podcasts) {
        this.podcasts = podcasts;
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PodcastViewHolder podcastViewHolder = (PodcastViewHolder) viewHolder;
        PodcastData podcastData = this.podcasts.get(position);
        // The row view is tagged with its PodcastData, so code holding only the view can get the
        // bound item back.
        podcastViewHolder.itemView.setTag(podcastData);
        // The same follow drawable is passed for both fallback arguments of the image load.
        ImageLoader.loadWithError(podcastViewHolder.coverView.getContext(), podcastData.getLogo(), podcastViewHolder.coverView, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        podcastViewHolder.titleView.setText(podcastData.getName());
        // The raw view count is passed through DisplayFormatter.formatCountK rather than shown as
        // a plain number.
        podcastViewHolder.viewNumView.setText(DisplayFormatter.formatCountK(podcastData.getViewNum()));
        podcastViewHolder.itemView.setOnClickListener(new PodcastClickListener(podcastViewHolder, podcastData));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PodcastViewHolder(ViewHelpers.inflate(viewGroup, R.layout.layout_recommend_podcast_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.podcasts.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row has view type 0, so all rows share one layout and one holder pool.
        return 0;
    }
}
