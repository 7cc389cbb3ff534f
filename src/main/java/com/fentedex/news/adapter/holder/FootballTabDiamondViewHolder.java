/*
 * Shows a nested list built from FollowLabelListData.labels. Each full bind creates a new
 * FootballTabDiamondAdapter for the fragment and activity, replaces its items with every label and
 * refreshes it. Payload updates leave the row as it is.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.FootballTabDiamondAdapter;
import com.galviza.news.more.ke.R;

import java.util.List;

public class FootballTabDiamondViewHolder extends BaseViewHolder<FollowLabelListData> {
    public RecyclerView recyclerView;

    public FootballTabDiamondViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(activity, fragment, view);
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter presenter, List payloads) {
    }

    @Override
    public final void bindItemContent() {
        FootballTabDiamondAdapter adapter = new FootballTabDiamondAdapter(fragment, activity);
        recyclerView.setAdapter(adapter);
        // Clearing before addAll leaves items holding exactly the current labels; addAll needs
        // labels to be non-null.
        adapter.items.clear();
        adapter.items.addAll(data.labels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void initViews(@NonNull View view) {
        recyclerView = view.findViewById(R.id.ry);
    }
}
