/*
 * RecyclerView adapter for a fixtures list in which sentinel Match entries stand for footer rows.
 * getItemViewType maps a matchId of loading_type to the loading footer and no_more_data to the end
 * marker. Binding the loading footer asks the owning FixtureFragment to loadMore, so scrolling
 * that row into view drives paging.
 */
package com.fentedex.news.football.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.football.callback.MultiCallbackHandler;

import com.fentedex.news.adapter.holder.MatchViewHolder;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.fragment.FixtureFragment;
import com.fentedex.news.widget.LoadingMoreNew;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class FixtureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the MultiCallbackHandler constructor argument; onBindViewHolder casts it back to
     * reach its target fragment. A null value turns paging off.
     */
    public final FixtureCallback callback;
    public final Fragment fragment;
    /**
     * May be null, in which case the list shows no rows.
     */
    public final List<Match> matches;
    public final String source;

    public interface FixtureCallback {
    }

    public abstract class FixtureBaseHolder extends RecyclerView.ViewHolder {
        public FixtureBaseHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Sets the hint text once at creation, since the loading row carries no per-item data.
     */
    public final class LoadingHolder extends FixtureBaseHolder {
        public LoadingHolder(@NonNull View view) {
            super(view);
            LoadingMoreNew loadingMoreNew = (LoadingMoreNew) view.findViewById(R.id.loading);
            TextView textView = (TextView) view.findViewById(R.id.loading_hint);
            textView.setText(textView.getResources().getString(R.string.loading_more));
        }
    }

    public final class NoMoreDataHolder extends FixtureBaseHolder {
        public NoMoreDataHolder(@NonNull View view) {
            super(view);
        }
    }

    public FixtureAdapter(Fragment fragment2, ArrayList arrayList, MultiCallbackHandler fixtureCallback, String str) {
        this.fragment = fragment2;
        this.matches = arrayList;
        this.callback = fixtureCallback;
        this.source = str;
    }

    @Override
    public final int getItemCount() {
        if (this.matches == null) {
            return 0;
        }
        return this.matches.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Match match = this.matches.get(position);
        // Every item must have a non-null matchId, as equals is called on it directly.
        boolean equals = match.getMatchId().equals("loading_type");
        boolean equals2 = match.getMatchId().equals("no_more_data");
        if (equals) {
            return 1;
        }
        if (equals2) {
            return 2;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof LoadingHolder) {
            if (this.callback != null) {
                FixtureFragment fixtureFragment = (FixtureFragment) ((MultiCallbackHandler) this.callback).target;
                int typeNone = FixtureFragment.TYPE_NONE;
                // Called on every bind of the loading row, including rebinds of the same row.
                fixtureFragment.loadMore();
            }
        } else if (viewHolder instanceof MatchViewHolder) {
            ((MatchViewHolder) viewHolder).bindMatch(this.matches.get(position));
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new LoadingHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.list_match_loading, viewGroup, false));
        }
        if (viewType == 0) {
            // Match rows carry the source string given to the constructor into each
            // MatchViewHolder.
            return new MatchViewHolder(viewGroup, this.source);
        }
        // Type 2, and any other unknown value, becomes the no-more-data row, inflated with the
        // fragment's context.
        return new NoMoreDataHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_no_more_data, viewGroup, false));
    }
}
