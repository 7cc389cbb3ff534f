/*
 * Lists a team's squad, each row with a photo, name, age, country and a role line. For entries
 * whose type contains "coach", the role line shows that type. For everyone else, it shows the num
 * label followed by the shirt number in bold. getItemViewType always returns 0, so every row is a
 * PlayerViewHolder, and the EmptyViewHolder2 branch in onCreateViewHolder is not reached.
 * onBindViewHolder calls bind through the abstract base, so each holder type decides how to fill
 * itself.
 */
package com.fentedex.news.football.adapter;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.football.data.TeamPlayer;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

import app.util.ErrorTipBuilder;

public class TeamPlayerAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null, because getItemCount calls size without a check.
     */
    public final ArrayList<TeamPlayer.PlayersBean> players;

    public TeamPlayerAdapter(ArrayList<TeamPlayer.PlayersBean> playersBeans){
        this.players = playersBeans;
    }
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PlayerBaseViewHolder)holder).bind(players.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gives a player row. Any other type gives an empty_item row whose bind does
        // nothing.
        return viewType == 0 ? new PlayerViewHolder(ViewHelpers.inflate(parent, R.layout.item_team_player, parent, false)) : new EmptyViewHolder2(ViewHelpers.inflate(parent, R.layout.empty_item, parent, false));
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports type 0, whatever the entry holds.
        return 0;
    }

    @Override
    public final int getItemCount() {
        return players.size();
    }

    /**
     * Shared base so onBindViewHolder can call bind without knowing which concrete holder it has.
     */
    public abstract class PlayerBaseViewHolder extends RecyclerView.ViewHolder {
        public PlayerBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(TeamPlayer.PlayersBean player);
    }

    public final class PlayerViewHolder extends PlayerBaseViewHolder {
        public final CircleImageView logo;
        public final TextView name;
        public final TextView age;
        public final TextView role;
        public final TextView country;

        public PlayerViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.name);
            age = itemView.findViewById(R.id.age);
            role = itemView.findViewById(R.id.role);
            country = itemView.findViewById(R.id.country);
        }

        @Override
        public final void bind(TeamPlayer.PlayersBean player) {
            String logoUrl = player.getLogo();
            ImageLoader.loadImage(logo, logoUrl, null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            name.setText(player.getName());
            // The age is inserted as a format argument into the age string resource instead of
            // being shown bare.
            age.setText(age.getResources().getString(R.string.age, player.getAge()));
            country.setText(player.getCountry());

            // Matching uses a case-sensitive contains on the type, so "head coach" takes this
            // branch but "Coach" does not. A null type goes to the shirt-number branch.
            if (player.getType() != null && player.getType().contains("coach")) {
                role.setText(player.getType());
            } else {
                String string = role.getResources().getString(R.string.num);
                // A builder starts with the label, and the number is appended after it so that
                // only the number can be styled.
                ErrorTipBuilder errorTipBuilder = new ErrorTipBuilder(string);
                String shirtNumber = player.getShirtNumber();
                // A null or empty shirt number leaves the label alone with no bold span.
                if(!TextUtils.isEmpty(shirtNumber)){
                    // The start offset is taken before appending, so the span covers exactly the
                    // appended number. For example, with a 4-character label and the number "10",
                    // the span runs from 4 to 6.
                    int start = errorTipBuilder.length();
                    errorTipBuilder.appendText(shirtNumber);
                    // With INCLUSIVE_EXCLUSIVE, text later inserted at the span's start would turn
                    // bold, while text added after its end would not.
                    errorTipBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, errorTipBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                role.setText(errorTipBuilder);
            }
        }
    }

    public final class EmptyViewHolder2 extends PlayerBaseViewHolder  {
        public EmptyViewHolder2(View view) {
            super(view);
        }

        /**
         * Leaves the empty_item layout exactly as inflated.
         */
        @Override
        public final void bind(TeamPlayer.PlayersBean player) {

        }
    }

}
