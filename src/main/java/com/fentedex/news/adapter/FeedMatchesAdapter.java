/*
 * Shows one MatchViewHolder row per Match in matches and passes the source tag and page name to
 * each holder it creates.
 */
package com.fentedex.news.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.holder.MatchViewHolder;
import com.fentedex.news.football.data.Match;

import java.util.ArrayList;
import java.util.List;

public class FeedMatchesAdapter extends RecyclerView.Adapter {

    public final List<Match> matches;
    public final String sourceTag;
    public String fromPage;

    public FeedMatchesAdapter(List<Match> matches, String sourceTag) {
        this.matches = matches;
        this.sourceTag = sourceTag;
    }

    /**
     * Java picks this overload for an ArrayList argument, since ArrayList is the more specific
     * type. Such callers get sourceTag "feed_match", and their string becomes fromPage. Other List
     * types use the first constructor, which leaves fromPage null.
     */
    public FeedMatchesAdapter(ArrayList<Match> matches, String fromPage) {
        this.matches = matches;
        this.sourceTag = "feed_match";
        this.fromPage = fromPage;
    }

    @Override
    public int getItemCount() {
        return matches == null ? 0 : matches.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MatchViewHolder(parent, sourceTag, fromPage);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
        Match match = matches.get(position);
        matchViewHolder.bindMatch(match);
    }

}
