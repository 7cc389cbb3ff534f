/*
 * Binds a row of the user's topics as a nested list plus a "more" container. Each full bind builds
 * a new adapter from the holder's data, channel and refer value, and sets the more-container click
 * listener.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.activity.MyTopicsClickListener;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.MyTopicHorizontalAdapter;
import com.fentedex.news.data.MyTopicInfo;
import com.galviza.news.more.ke.R;

import com.fentedex.common.utils.CollectionUtils;

import java.util.List;

public class MyTopicsViewHolder extends BaseViewHolder<MyTopicInfo> {
    public static final int TYPE_TOPICS = 0;
    public ViewGroup moreContainer;
    public RecyclerView topicsRecycler;


    public MyTopicsViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter adapterPresenter, List<Object> payloads) {
        // Only a payload-free update rebinds; any update that carries payloads leaves the row
        // unchanged.
        if (CollectionUtils.isEmpty(payloads)) {
            bindItemContent();
        }
    }

    @Override
    public final void bindItemContent() {
        // The listener is rebuilt on every bind with this holder and 1.
        moreContainer.setOnClickListener(new MyTopicsClickListener(this, 1));
        // A new adapter replaces the old one on each bind instead of being updated in place.
        MyTopicHorizontalAdapter adapter = new MyTopicHorizontalAdapter(data, channelId, getRefer());
        topicsRecycler.setAdapter(adapter);
    }

    @Override
    public final void initViews(@NonNull View rootView) {
        moreContainer = rootView.findViewById(R.id.more_container);
        topicsRecycler = rootView.findViewById(R.id.recycler_view);
    }
}
