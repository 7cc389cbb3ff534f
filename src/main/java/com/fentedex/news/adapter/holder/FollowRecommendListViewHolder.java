/*
 * Binds a recommended-people row from a ListArticle's recommendListData: a title, a more control
 * and a nested list of follow labels laid out vertically or horizontally. The orientation is fixed
 * once in the constructor from isVertical. Each full bind builds a new FollowRecommendListAdapter,
 * fills it and attaches a FollowRecommendItemListener. A partial update carrying a FollowLabelData
 * payload refreshes only that label's row in the nested list.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.FollowRecommendListAdapter;
import com.fentedex.news.data.ListArticle;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class FollowRecommendListViewHolder extends BaseViewHolder<ListArticle> implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public final boolean isVertical;

    public TextView titleView;

    public TextView moreView;

    public RecyclerView recyclerView;

    public FollowRecommendListAdapter adapter2;

    public FollowRecommendListViewHolder(@NonNull FragmentActivity activity,
                                         @NonNull Fragment fragment,
                                         @NonNull View view,
                                         boolean isVertical) {
        super(activity, fragment, view);

        this.isVertical = isVertical;
        // The layout manager is set only if recyclerView has already been found when the super
        // constructor returns; otherwise this class sets none.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
        }
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter presenter, List payloads) {
        // Only the first payload is examined. Its position comes from indexOf on the current label
        // list, so a match depends on the payload's equals. Any exception from the lookup or the
        // notify call is caught, and that update is dropped.
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(DEFAULT_VALUE);
            if (payload instanceof FollowLabelData) {
                FollowRecommendListData followData = data != null ? data.recommendListData : null;
                if (followData != null) {
                    try {
                        adapter2.notifyItemChanged(followData.getFollowLabelData().indexOf(payload), payload);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    @Override
    public final void bindItemContent() {
        FollowRecommendListData listData = data != null ? data.recommendListData : null;
        // Without recommendListData the row keeps whatever it showed before, and nothing is
        // rebound.
        if (listData == null) {
            return;
        }

        if (data != null && !TextUtils.isEmpty(data.showTitle)) {
            titleView.setText(data.showTitle);
        } else {
            // Falls back to the string resource when showTitle is null or empty.
            titleView.setText(itemView.getContext().getString(R.string.people_that_match_you));
        }

        moreView.setOnClickListener(new RecommendClickListener(DEFAULT_VALUE, this, listData)
        );

        // The adapter receives the holder's refer with "_recommended" appended, so a refer of
        // "feed" becomes "feed_recommended".
        adapter2 = new FollowRecommendListAdapter(getRefer() + "_recommended", isVertical);
        recyclerView.setAdapter(adapter2);
        List<FollowLabelData> followLabelData = listData.getFollowLabelData();
        // A null label list is replaced with an empty one, so the adapter is always given a list.
        if (followLabelData != null) {
            adapter2.followLabels = followLabelData;
        } else {
            adapter2.followLabels = new ArrayList<>();
        }
        adapter2.notifyDataSetChanged();
        // The listener is attached to each new adapter, so it has to be set again on every full
        // bind.
        adapter2.listener = new FollowRecommendItemListener(this);
    }

    @Override
    public final void initViews(@NonNull View view) {
        titleView = view.findViewById(R.id.textView);
        moreView = view.findViewById(R.id.tv_recommend_more);
        recyclerView = view.findViewById(R.id.ry_recommend);
    }

    @Override
    public final void onClick(View v) {

    }
}
