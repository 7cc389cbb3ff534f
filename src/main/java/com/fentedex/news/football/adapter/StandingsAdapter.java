/*
 * Shows a league table in which each row has a rank, team logo, name, matches played, goal
 * difference and points. The rank is not read from the data but derived from the row's position,
 * so the list must already be in table order. The first three rows get a tinted background and the
 * rest are transparent. The holder looks up its six views once, and onBindViewHolder fills them
 * from the entry at each position.
 */
package com.fentedex.news.football.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.football.data.Standings;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class StandingsAdapter extends RecyclerView.Adapter{

    /**
     * Must be non-null, because getItemCount calls size on it without a check.
     */
    public final List<Standings> standings;

    public StandingsAdapter(ArrayList<Standings> list) {
        this.standings = list;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StandingsViewHolder standingsViewHolder = (StandingsViewHolder) holder;
        Standings standings = this.standings.get(position);

        // Both branches are needed because holders are recycled. Without the transparent reset, a
        // holder that showed a top-three row would keep its tint when reused further down.
        if (position < 3) {
            // In the #AARRGGBB form, the leading 33 is the alpha, 51 of 255, or about 20% opacity,
            // so the tint lets the row content show through.
            standingsViewHolder.itemView.setBackgroundColor(Color.parseColor("#33B0C4AC"));
        } else {
            standingsViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The rank is the position plus one, so position 0 shows "1" and position 2, the last
        // tinted row, shows "3".
        standingsViewHolder.rank.setText(String.valueOf(position + 1));
        String teamName = standings.getTeamName();
        standingsViewHolder.teamName.setText(teamName);
        // Played, goal difference and points come straight from the entry's getters, with no
        // formatting applied here.
        standingsViewHolder.played.setText(standings.getpL());
        standingsViewHolder.goalDifference.setText(standings.getgD());
        standingsViewHolder.points.setText(standings.getPts());
        String teamLogo = standings.getTeamLogo();
        ImageLoader.loadImage(standingsViewHolder.teamIcon, teamLogo, null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StandingsViewHolder(ViewHelpers.inflate(parent, R.layout.item_football_standings_normal, parent, false));
    }

    @Override
    public final int getItemCount() {
        // Unlike the other adapters here, there is no null check, so a null list fails on the
        // first layout pass.
        return standings.size();
    }


    public final class StandingsViewHolder extends RecyclerView.ViewHolder {
        public final TextView rank;
        public final ImageView teamIcon;
        public final TextView teamName;
        public final TextView played;
        public final TextView goalDifference;
        public final TextView points;

        public StandingsViewHolder(@NonNull View itemView) {
            super(itemView);

            rank = itemView.findViewById(R.id.tv_team_rank);
            teamIcon = itemView.findViewById(R.id.iv_team_icon);
            teamName = itemView.findViewById(R.id.tv_team_name);
            played = itemView.findViewById(R.id.tv_team_pl);
            goalDifference = itemView.findViewById(R.id.tv_team_GD);
            points = itemView.findViewById(R.id.tv_team_Pts);

        }
    }
}
