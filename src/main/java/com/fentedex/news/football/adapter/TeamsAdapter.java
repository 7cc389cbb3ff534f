/*
 * Lists teams to pick from, each row with a logo, a name and a select-button image that is visible
 * only for followed teams. A full bind sets all three and attaches a TeamFollowClickListener built
 * from the holder and that row's team. A bind that carries any non-empty payload only refreshes
 * the select button. This lets a notifyItemChanged call with a payload update the follow state
 * without reloading the logo or name.
 */
package com.fentedex.news.football.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.Competition;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter {

    public final List<Competition.Team> teams;
    /**
     * The constructor receives a MultiRoleCallback, which compiles into this field only because
     * that type is a TeamSelectListener.
     */
    public final TeamSelectListener listener;

    public TeamsAdapter(ArrayList<Competition.Team> teamsT, @NonNull androidx.activity.result.MultiRoleCallback listenerT) {
        this.listener = listenerT;
        this.teams = teamsT;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TeamViewHolder)holder).bind(teams.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeamViewHolder(ViewHelpers.inflate(parent, R.layout.item_select_team, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
        // An empty payload list means a full rebind: the base implementation forwards to the
        // two-argument onBindViewHolder. The content of a non-empty payload is never inspected;
        // any payload only refreshes the button.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Competition.Team team = teams.get(position);
            teamViewHolder.bindSelectButton(team);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return teams == null ? 0 : teams.size();
    }

    public interface TeamSelectListener {
    }

    public final class TeamViewHolder extends RecyclerView.ViewHolder {
        public final TeamsAdapter teamsAdapter = TeamsAdapter.this;
        public final CircleImageView logo;
        public final TextView name;
        public final AppCompatImageView selectButton;


        public TeamViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.name);
            selectButton = itemView.findViewById(R.id.select_btn);
        }

        void bind(Competition.Team team){
            String teamName = team.getTeamName();
            name.setText(teamName);

            String teamLogo = team.getTeamLogo();
            ImageLoader.loadImage(logo, teamLogo, null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            bindSelectButton(team);
            // A new listener is attached on every full bind, so a click on a recycled row always
            // refers to the team currently shown in it.
            itemView.setOnClickListener(new TeamFollowClickListener(this, team));
        }

        void bindSelectButton(Competition.Team team){
            boolean isFollowed = team.isIsFollowed();
            // GONE, unlike INVISIBLE, also frees the button's layout space for unfollowed teams.
            selectButton.setVisibility(isFollowed ? View.VISIBLE : View.GONE);
        }

    }
}
