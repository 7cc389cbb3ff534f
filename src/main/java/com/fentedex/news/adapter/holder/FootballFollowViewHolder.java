/*
 * Shows a nested list built from FollowRecommendData.followList. Each full bind creates a new
 * FootballFollowAdapter for the fragment and activity, copies the whole followList into its items
 * and refreshes it. Payload updates do nothing, so changes reach this row only through a full
 * bind.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.FootballFollowAdapter;
import com.galviza.news.more.ke.R;

import java.util.List;

public class FootballFollowViewHolder extends BaseViewHolder<FollowRecommendData> {


    public RecyclerView recyclerView;

    public FootballFollowViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(activity, fragment, view);
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter presenter, List payloads) {
    }

    @Override
    public final void bindItemContent() {
        FootballFollowAdapter adapter = new FootballFollowAdapter(fragment, activity);
        recyclerView.setAdapter(adapter);
        // Clearing before addAll leaves items holding exactly the current followList; addAll needs
        // followList to be non-null.
        adapter.items.clear();
        adapter.items.addAll(data.followList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void initViews(@NonNull View view) {
        recyclerView = view.findViewById(R.id.ry);
    }
}
