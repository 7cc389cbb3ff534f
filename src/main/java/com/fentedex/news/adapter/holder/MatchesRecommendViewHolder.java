/*
 * Wraps the item's single footballMatch in a one-element list and shows it through a nested
 * FeedMatchesAdapter in the row's RecyclerView. bindPayloads redraws that inner adapter instead of
 * rebuilding it.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.widget.decoration.Decoration;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.FeedMatchesAdapter;
import com.fentedex.news.data.ListArticle;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class MatchesRecommendViewHolder extends BaseViewHolder<ListArticle> {

    public RecyclerView recyclerView;

    public MatchesRecommendViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        recyclerView = itemView.findViewById(R.id.rv_recommend_matches);
    }

    @Override
    public final void bindItemContent() {
        // A new list and adapter are built on every full bind, so the inner list always holds
        // exactly this item's match.
        List datas = new ArrayList<>();
        datas.add(data.footballMatch);

        FeedMatchesAdapter adapter = new FeedMatchesAdapter(datas, channelId);
        recyclerView.setFocusable(false);
        // With nested scrolling off, scroll gestures are left to the outer list.
        recyclerView.setNestedScrollingEnabled(false);

        // The count check stops a recycled row from stacking one more decoration on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new Decoration(recyclerView.getContext(), com.google.android.gms.iid.b_2.e(1, activity), com.google.android.gms.iid.b_2.e(16, activity), com.google.android.gms.iid.b_2.e(16, activity)));
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void bindPayloads(int i, AdapterPresenter adapterPresenter, List list) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The adapter is null until bindItemContent has run, and then the payload refresh does
        // nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
