/*
 * RecyclerView adapter for a league player list that binds each LeaguePlayer to a row with rank,
 * avatar, name, team and goals. Holders share a base class with an abstract bindPlayer, so
 * onBindViewHolder just casts and delegates. Because getItemViewType always returns 0,
 * onCreateViewHolder only ever builds the full player row.
 */
package com.fentedex.news.football.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.football.data.LeaguePlayer;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.List;

public class LeaguePlayerAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed. It must not be null, because getItemCount calls size on it directly.
     */
    public final List<LeaguePlayer> players;

    public abstract class LeaguePlayerBaseHolder extends RecyclerView.ViewHolder {
        public LeaguePlayerBaseHolder(@NonNull View view) {
            super(view);
        }

        public abstract void bindPlayer(LeaguePlayer leaguePlayer);
    }

    /**
     * Only created for a non-zero view type.
     */
    public final class LeaguePlayerEmptyHolder extends LeaguePlayerBaseHolder {
        public LeaguePlayerEmptyHolder(View view) {
            super(view);
        }

        @Override
        public final void bindPlayer(LeaguePlayer leaguePlayer) {
        }
    }

    public final class LeaguePlayerHolder extends LeaguePlayerBaseHolder {
        public final CircleImageView logo;
        public final TextView name;
        public final TextView rank;
        public final TextView team;
        public final TextView goals;
        public LeaguePlayerHolder(@NonNull View view) {
            super(view);
            this.rank = (TextView) view.findViewById(R.id.num);
            this.logo = (CircleImageView) view.findViewById(R.id.logo);
            this.name = (TextView) view.findViewById(R.id.name);
            this.team = (TextView) view.findViewById(R.id.team);
            this.goals = (TextView) view.findViewById(R.id.goals);
        }

        @Override
        public final void bindPlayer(LeaguePlayer leaguePlayer) {
            // Loads the player image through ImageLoader, with the default follow icon given for
            // both drawable arguments.
            ImageLoader.loadAvatarImage(this.logo, leaguePlayer.getPlayerLogo(), null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            this.name.setText(leaguePlayer.getPlayerName());
            // String concatenation converts the rank to text before it reaches setText.
            this.rank.setText("" + leaguePlayer.getRank());
            this.team.setText(leaguePlayer.getTeamName());
            // Goals are passed to setText as returned, without conversion.
            this.goals.setText(leaguePlayer.getGoals());
        }
    }

    public LeaguePlayerAdapter(List<LeaguePlayer> list) {
        this.players = list;
    }

    @Override
    public final int getItemCount() {
        return this.players.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position uses the same row kind.
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((LeaguePlayerBaseHolder) viewHolder).bindPlayer(this.players.get(position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any non-zero type would get the empty layout; with the current getItemViewType this
        // branch is not taken.
        if (viewType != 0) {
            return new LeaguePlayerEmptyHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.empty_item, viewGroup, false));
        }
        return new LeaguePlayerHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.item_league_player, viewGroup, false));
    }
}
