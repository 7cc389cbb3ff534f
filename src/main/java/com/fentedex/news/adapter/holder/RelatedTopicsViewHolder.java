/*
 * Shows at most three related topics of an article in a flow layout. Each topic gets a click
 * listener, and the "more" area gets a separate listener with action code 1. Nothing is bound when
 * the article is null or its topic list is empty. Payload updates are ignored.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.activity.MultiActionClickListener;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.RelatedTopicsAdapter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.RelatedTopicsBean;
import com.fentedex.news.offline.FlowLayout;
import com.appsflyer.R;

import java.util.List;

public class RelatedTopicsViewHolder extends BaseViewHolder<ListArticle> {

    public FlowLayout flowLayout;
    public LinearLayout moreLayout;
    public static final int DEFAULT_VALUE = 0;

    public RelatedTopicsViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int extra, AdapterPresenter presenter, List<Object> payloads) {

    }

    @Override
    public final void bindItemContent() {
        if (data == null) return;
        // relatedTopics must not be null here, since isEmpty is called on it directly.
        if (data.relatedTopics.isEmpty()) {
            return;
        }
        final List<RelatedTopicsBean> realRelated;
        // Lists longer than three are cut to their first three entries; subList is a view backed
        // by the original list. With five topics, entries 0 to 2 are shown.
        if (data.relatedTopics.size() > 3) {
            realRelated = data.relatedTopics.subList(0, 3);
        } else {
            realRelated = data.relatedTopics;
        }
        RelatedTopicsAdapter adapter = new RelatedTopicsAdapter(realRelated);
        flowLayout.setAdapter(adapter);
        if (realRelated == null) {
            return;
        }
        // Topic clicks get the same trimmed list as the adapter, so each click position maps to a
        // topic that is on screen.
        flowLayout.setOnItemClickListener(new RelatedTopicsClickListener(this, realRelated));
        moreLayout.setOnClickListener(new MultiActionClickListener(this, 1));
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        TextView title = itemView.findViewById(R.id.title);
        flowLayout = itemView.findViewById(com.galviza.news.more.ke.R.id.flow_layout);
        moreLayout = itemView.findViewById(com.galviza.news.more.ke.R.id.more);
    }

}
