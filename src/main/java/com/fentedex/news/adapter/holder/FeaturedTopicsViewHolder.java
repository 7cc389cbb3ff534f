/*
 * Binds a featured-topics row made of a view-all control and a nested list of follow labels. Each
 * full bind builds a new FeaturedTopicsAdapter, attaches it to the recycler view and hands it
 * data.getFollowLabelData(), so no adapter state carries over from the item bound before. Partial
 * updates are ignored, and only an empty payload list triggers a rebind.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.FeaturedTopicsAdapter;
import com.fentedex.news.data.FeaturedTopicsData;
import com.galviza.news.more.ke.R;

import java.util.List;

import com.fentedex.common.utils.CollectionUtils;

public class FeaturedTopicsViewHolder extends BaseViewHolder<FeaturedTopicsData> {

    public static final int DEFAULT_VALUE = 0;

    public ViewGroup viewAllContainer;

    public RecyclerView recyclerView;

    public FeaturedTopicsAdapter topicsAdapter;

    public FeaturedTopicsViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(activity, fragment, view);
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter presenter, List<Object> payloads) {
        if (CollectionUtils.isEmpty(payloads)) {
            bindItemContent();
        }
    }

    @Override
    public final void bindItemContent() {
        // The listener is rebuilt on each bind with this holder and DEFAULT_VALUE.
        viewAllContainer.setOnClickListener(new NavigationClickListener2(this, DEFAULT_VALUE));

        topicsAdapter = new FeaturedTopicsAdapter();
        recyclerView.setAdapter(topicsAdapter);

        // The follows list is assigned after setAdapter, so notifyDataSetChanged is needed for the
        // adapter to draw it.
        topicsAdapter.follows = data.getFollowLabelData();
        topicsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void initViews(@NonNull View view) {
        viewAllContainer = view.findViewById(R.id.view_all_container);
        recyclerView = view.findViewById(R.id.ry_recommend);
    }
}
