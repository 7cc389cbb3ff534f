/*
 * Opens the topic homepage when an item in the related-topics flow layout is tapped. It finds the
 * topic by position in the list given at construction and tags the launch with
 * "related_topics_hot".
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import com.fentedex.news.data.RelatedTopicsBean;
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity;
import com.fentedex.news.offline.FlowLayout;

import java.util.List;

public final class RelatedTopicsClickListener implements FlowLayout.OnItemClickListener {
    private final RelatedTopicsViewHolder holder;
    private final List topics;

    public RelatedTopicsClickListener(RelatedTopicsViewHolder holder, List topics) {
        this.holder = holder;
        this.topics = topics;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The raw list is cast per item, so position must be inside the list and each element must
        // be a RelatedTopicsBean.
        RelatedTopicsBean t = (RelatedTopicsBean) topics.get(position);

        NewsTopicHomepageActivity.Navigator
                .start(holder.activity, t.getTopicId(),
                        "related_topics_hot");
    }
}
