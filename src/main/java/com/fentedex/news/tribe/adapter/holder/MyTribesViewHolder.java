/*
 * Binds one feed row that shows the user's tribes. initViews looks up a more container and a
 * horizontal list, then bindItemContent puts a click listener on the container and fills the list
 * with a new adapter over the bound MyTribesInfo. Binding reads both fields that initViews sets,
 * so the views must be looked up first.
 */
package com.fentedex.news.tribe.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.holder.BaseViewHolder;
import com.fentedex.news.detailmore.MoreClickListener;
import com.fentedex.news.tribe.adapter.MyTribesHorizontalAdapter;
import com.fentedex.news.tribe.data.MyTribesInfo;
import com.galviza.news.more.ke.R;

import com.fentedex.common.utils.CollectionUtils;

import java.util.List;

public class MyTribesViewHolder extends BaseViewHolder<MyTribesInfo> {

    public static final int VIEW_TYPE = 0;

    public ViewGroup moreContainer;
    public RecyclerView recyclerView;

    public MyTribesViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(activity, fragment, view);
    }

    @Override
    public final void initViews(@NonNull View view) {
        moreContainer = view.findViewById(R.id.more_container);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public final void bindItemContent() {
        // Each bind makes a new listener and a new adapter, which replace whatever this recycled
        // holder showed before.
        moreContainer.setOnClickListener(new MoreClickListener(this, 2));

        MyTribesHorizontalAdapter adapter = new MyTribesHorizontalAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only an empty payload list does any work here; a non-empty payload leaves the row as it was
     * last bound.
     */
    @Override
    public final void bindPayloads(int channelId, AdapterPresenter presenter, List<Object> payload) {
        // an empty payload means a full rebind
        if (CollectionUtils.isEmpty(payload)) {
            bindItemContent();
        }
    }
}
