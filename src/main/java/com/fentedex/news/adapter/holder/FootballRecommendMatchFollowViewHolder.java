/*
 * Shows a nested list of recommended matches with a view-more control. initViews configures the
 * recycler view once: focus is off, nested scrolling is off, and one Decoration is added with
 * b_2.e(1, activity) and b_2.e(16, activity) twice as its extra arguments. Each full bind builds a
 * FeedMatchesAdapter from data.matches tagged "second_match" and sets a DispatchClickListener on
 * the view-more layout. Payload updates are ignored.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.widget.decoration.Decoration;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.FeedMatchesAdapter;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class FootballRecommendMatchFollowViewHolder extends BaseViewHolder<RecommendMatchData> {

    public RecyclerView recyclerView;

    public LinearLayout viewMoreLayout;

    public final static int DEFAULT_VALUE = 0;

    public FootballRecommendMatchFollowViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(activity, fragment, view);
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter presenter, List payloads) {
    }

    @Override
    public final void bindItemContent() {
        ArrayList matches = data.matches;

        // A new adapter is made on every bind, so the list always reflects the current
        // data.matches.
        FeedMatchesAdapter adapter = new FeedMatchesAdapter(matches, "second_match");

        recyclerView.setAdapter(adapter);

        // The listener gets this holder and DEFAULT_VALUE and is replaced on each bind.
        viewMoreLayout.setOnClickListener(
                new DispatchClickListener(this, DEFAULT_VALUE)
        );
    }

    @Override
    public final void initViews(@NonNull View view) {
        recyclerView = view.findViewById(R.id.rv_recommend_matches);
        viewMoreLayout = view.findViewById(R.id.tv_view_more);
        // Focus and nested scrolling are disabled so the inner list does not take focus or scroll
        // on its own inside the outer list.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        // The decoration is added here instead of in bindItemContent, because adding it on each
        // bind would stack several decorations.
        recyclerView.addItemDecoration(new Decoration(recyclerView.getContext(),
                com.google.android.gms.iid.b_2.e(1, activity),
                com.google.android.gms.iid.b_2.e(16, activity),
                com.google.android.gms.iid.b_2.e(16, activity)));
    }
}
