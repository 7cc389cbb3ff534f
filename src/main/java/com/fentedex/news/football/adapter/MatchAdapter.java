/*
 * Shows a list of matches in which special entries stand for footer rows. getItemViewType turns
 * each entry's match id into a view type: "loading_type" gives 1, "no_more_data" gives 2, and any
 * other id gives 0. onCreateViewHolder builds the matching holder. onBindViewHolder binds real
 * matches through MatchViewHolder, and binding the loading row fires the load-more callback, so
 * scrolling that row into view is what requests more data. The adapter never adds or removes these
 * footer entries itself.
 */
package com.fentedex.news.football.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.holder.MatchViewHolder;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.fragment.MatchFragment;
import com.fentedex.news.widget.LoadingMoreNew;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.ActionHelper;

public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used here only for its context when inflating the no-more-data row.
     */
    public final Fragment fragment;
    public final List<Match> matches;
    public final ActionHelper loadMoreListener;
    /**
     * Passed to every MatchViewHolder this adapter creates.
     */
    public final String type;

    public MatchAdapter(Fragment fragmentT, String matchType, ArrayList<Match> matchesT, ActionHelper loadMoreListenerT) {
        this.fragment = fragmentT;
        this.type = matchType;
        this.matches = matchesT;
        this.loadMoreListener = loadMoreListenerT;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every entry, footers included, needs a non-null match id because equals is called on it.
        Match match = matches.get(position);

        boolean isLoadMore = match.getMatchId().equals("loading_type");
        boolean isNoMoreData = match.getMatchId().equals("no_more_data");

        if(isLoadMore){
            return 1;
        } else if(isNoMoreData){
            return 2;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The callback runs on each bind of the loading row, so it can fire again when the row is
        // rebound, for example after scrolling away and back. With a null listener the row still
        // shows but nothing is requested.
        if(holder instanceof LoadingViewHolder2){
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }else if (holder instanceof MatchViewHolder){
            ((MatchViewHolder)holder).bindMatch(matches.get(position));
        }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 falls through to the no-more-data row, which in practice is
        // type 2.
        if (viewType == 1) {
            return new LoadingViewHolder2(ViewHelpers.inflate(parent, R.layout.list_match_loading, parent, false));
        }

        if (viewType == 0) {
            return new MatchViewHolder(parent, type);
        }

        // Inflates with the fragment's context rather than the parent's, which requires the
        // fragment to be attached, since Fragment.getContext returns null otherwise.
        View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_no_more_data, parent, false);
        return new NoMoreDataViewHolder(v);

    }

    @Override
    public final int getItemCount() {
        return matches == null ? 0 :  matches.size();
    }

    /**
     * Common base for the two footer holders, which carry no match data and are never bound to an
     * entry.
     */
    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(@NonNull View view) {
            super(view);
        }
    }


    public final class NoMoreDataViewHolder extends BaseViewHolder2 {

        public NoMoreDataViewHolder(@NonNull View viewT) {
            super(viewT);
        }
    }

    public final class LoadingViewHolder2 extends BaseViewHolder2 {

        public LoadingViewHolder2(@NonNull View itemView) {
            super(itemView);
            LoadingMoreNew loadingView = itemView.findViewById(R.id.loading);
            TextView loadingHint = itemView.findViewById(R.id.loading_hint);

            // The hint text is set once when the holder is created; binding this row does not
            // touch it.
            loadingHint.setText(loadingHint.getResources().getString(R.string.loading_more));

        }
    }


    public interface LoadMoreListener {
    }
}
