/*
 * RecyclerView adapter for a cup standings screen that mixes four row kinds in one flat list of
 * StandingsBeanWrapper items. Each wrapper's type picks the holder in onCreateViewHolder, and its
 * untyped data is cast in onBindViewHolder. Match rows get a Match and team rows a group
 * TeamsBean, while title and empty rows are only inflated from layouts and never bound.
 */
package com.fentedex.news.football.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.holder.MatchViewHolder;
import com.fentedex.news.football.data.FootballStandings;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.data.StandingsBeanWrapper;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class CupStandingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the same list reference passed to the constructor, so changes the caller makes show up
     * after a notify call.
     */
    public final List<StandingsBeanWrapper> items;

    public final class CupTitleHolder extends CupBaseHolder {
        public CupTitleHolder(@NonNull View view) {
            super(view);
        }
    }

    public abstract class CupBaseHolder extends RecyclerView.ViewHolder {
        public CupBaseHolder(@NonNull View view) {
            super(view);
        }
    }

    public final class CupEmptyHolder extends CupBaseHolder {
        public CupEmptyHolder(View view) {
            super(view);
        }
    }

    /**
     * Caches the seven standings cells of one team row, so binding avoids repeated findViewById
     * lookups.
     */
    public final class CupTeamHolder extends CupBaseHolder {
        public final TextView draws;
        public final TextView goalDiff;
        public final TextView losses;
        public final TextView name;
        public final TextView played;
        public final TextView points;
        public final TextView wins;

        public CupTeamHolder(@NonNull View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.played = (TextView) view.findViewById(R.id.pl);
            this.wins = (TextView) view.findViewById(R.id.w);
            this.draws = (TextView) view.findViewById(R.id.d);
            this.losses = (TextView) view.findViewById(R.id.l);
            this.goalDiff = (TextView) view.findViewById(R.id.gd);
            this.points = (TextView) view.findViewById(R.id.pts);
        }
    }

    public CupStandingsAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type codes: 0 is a match, 1 a team, 2 a group title, and any other value an empty row.
        return this.items.get(position).type;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // MatchViewHolder is checked first because type 0 rows hold a Match. A wrapper whose data
        // does not fit its type throws ClassCastException here.
        boolean isMatch = viewHolder instanceof MatchViewHolder;
        if (isMatch) {
            ((MatchViewHolder) viewHolder).bindMatch((Match) this.items.get(position).data);
        } else if (viewHolder instanceof CupTeamHolder) {
            StandingsBeanWrapper standingsBeanWrapper = this.items.get(position);
            CupTeamHolder cupTeamHolder = (CupTeamHolder) viewHolder;
            FootballStandings.CupBean.GroupBean.TeamsBean teamsBean = (FootballStandings.CupBean.GroupBean.TeamsBean) standingsBeanWrapper.data;
            cupTeamHolder.name.setText(teamsBean.getTeamName());
            // Values are shown exactly as the TeamsBean getters return them, with no formatting or
            // null checks.
            cupTeamHolder.played.setText(teamsBean.getPL());
            cupTeamHolder.wins.setText(teamsBean.getW());
            cupTeamHolder.draws.setText(teamsBean.getD());
            cupTeamHolder.losses.setText(teamsBean.getL());
            cupTeamHolder.goalDiff.setText(teamsBean.getGD());
            cupTeamHolder.points.setText(teamsBean.getPts());
            // A fresh listener is attached on every bind, replacing whatever a recycled holder
            // had.
            cupTeamHolder.name.setOnClickListener(new NoOpClickListener());
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new MatchViewHolder(viewGroup, "cup_standings");
        } else if (viewType != 1) {
            // Any type other than 0, 1 or 2 falls through to the empty layout, so an unknown code
            // never fails creation.
            return viewType != 2 ? new CupEmptyHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.empty_item, viewGroup, false)) : new CupTitleHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.item_stadings_title, viewGroup, false));
        } else {
            return new CupTeamHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.item_stadings, viewGroup, false));
        }
    }
}
