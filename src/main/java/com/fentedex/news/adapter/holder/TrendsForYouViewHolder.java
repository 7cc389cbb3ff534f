/*
 * Shows a trending-topics row: an inner list built from the article's follows and a bottom button
 * whose text and icon depend on paging. Every bind, full or with a non-empty payload, builds a
 * fresh TrendsForYouData and a new TrendsForYouAdapter over it, then refreshes the bottom button
 * from that data. Bottom-button clicks go to a HomeActionClickListener that holds this holder.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.report.Report;
import com.fentedex.news.activity.HomeActionClickListener;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.TrendsForYouAdapter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.TrendsForYouData;
import com.galviza.news.more.ke.R;
import com.fentedex.common.utils.CollectionUtils;

import java.util.List;

public class TrendsForYouViewHolder extends BaseViewHolder<ListArticle> {
    public RecyclerView recyclerView;
    public ViewGroup bottomButton;
    public TextView bottomText;
    public AppCompatImageView bottomIcon;
    /**
     * Rebuilt on each bind; updateBottomButton reads it, so that method may only run after
     * bindItemContent has set it.
     */
    public TrendsForYouData trendsData;
    public TrendsForYouAdapter adapter;

    public TrendsForYouViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        bottomButton = rootView.findViewById(R.id.btn_bottom);
        bottomText = rootView.findViewById(R.id.tv_bottom);
        bottomIcon = rootView.findViewById(R.id.iv_bottom);
        bottomButton.setOnClickListener(new HomeActionClickListener(this, 1));
    }

    @Override
    public final void bindPayloads(int position, @NonNull AdapterPresenter adapterClicks, List<Object> payloads) {
        // Any non-empty payload triggers a complete rebind; an empty list leaves the row
        // unchanged.
        if (CollectionUtils.isNotEmpty(payloads)) {
            bindItemContent();
        }
    }

    @Override
    public final void bindItemContent() {
        trendsData = new TrendsForYouData();
        trendsData.setFollowLabelData(data.follows);
        adapter = new TrendsForYouAdapter(trendsData, channelId);
        recyclerView.setAdapter(adapter);

        updateBottomButton();
    }

    public final void updateBottomButton() {
        // On the last page the button shows the full-topics link with an arrow; otherwise it
        // offers a refresh.
        if (trendsData.isLastPage()) {
            bottomText.setText(R.string.view_full_trending_topics);
            bottomIcon.setImageResource(R.drawable.svg_arrow_right_bluey_grey_16dp);
        } else {
            bottomText.setText(R.string.refresh);
            bottomIcon.setImageResource(R.drawable.svg_refresh);
        }
    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle data) {
        // Report events from this row carry zone "01" and refer "trending" along with the channel
        // and the article sid.
        Report.Builder builder = new Report.Builder();
        builder.channelId = channelId;
        builder.articleId = data.sid;
        builder.zone = "01";
        builder.refer = "trending";
        return builder;
    }
}
