/*
 * Shows the user's followed teams as a nested list. Each full bind creates a fresh adapter fed
 * with the data's follow list, while a payload update only asks the existing adapter to redraw
 * what it already holds.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.FootballMyTeamAdapter;
import com.galviza.news.more.ke.R;

import java.util.List;

public class MyTeamViewHolder extends BaseViewHolder<MyTeamData> {

    public RecyclerView teamRecycler;

    public MyTeamViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter adapterPresenter, List payloads) {
        // Before the first full bind the recycler has no adapter, so a payload update then does
        // nothing.
        RecyclerView.Adapter adapter = teamRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void bindItemContent() {
        FootballMyTeamAdapter adapter = new FootballMyTeamAdapter(fragment, activity);
        teamRecycler.setAdapter(adapter);
        // The items are assigned after the adapter is attached, so the explicit notify is what
        // makes them appear.
        adapter.items = data.followList;
        adapter.notifyDataSetChanged();
    }
    @Override
    public final void initViews(@NonNull View rootView) {
        teamRecycler = rootView.findViewById(R.id.ry);
    }
}
