/*
 * RecyclerView adapter for a head-to-head list built from one list of MatchesBean items, whose
 * type field selects the row kind. Type 0 shows a team header with logo and name, type 1 a meeting
 * with date, names and score, and any other type an empty row. Every holder implements bindMatch,
 * so onBindViewHolder only casts and delegates.
 */
package com.fentedex.news.football.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import locale.LocaleUtils;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.football.data.H2HBean;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class H2hAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the same list the caller passed in. It must not be null, since getItemCount reads
     * its size directly.
     */
    public final List<H2HBean.MatchesBean> matches;

    public abstract class H2hBaseHolder extends RecyclerView.ViewHolder {
        public H2hBaseHolder(@NonNull View view) {
            super(view);
        }

        /**
         * Each subclass fills its own views from the item; the empty holder ignores it.
         */
        public abstract void bindMatch(H2HBean.MatchesBean matchesBean);
    }

    public final class H2hTeamHolder extends H2hBaseHolder {
        public final CircleImageView logo;
        public final TextView name;

        public H2hTeamHolder(@NonNull View view) {
            super(view);
            this.logo = (CircleImageView) view.findViewById(R.id.logo);
            this.name = (TextView) view.findViewById(R.id.name);
        }

        @Override
        public final void bindMatch(H2HBean.MatchesBean matchesBean) {
            ImageLoader.loadAvatarImage(this.logo, matchesBean.teamLogo, null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            this.name.setText(matchesBean.teamName);
        }
    }

    public final class H2hEmptyHolder extends H2hBaseHolder {
        public H2hEmptyHolder(View view) {
            super(view);
        }

        @Override
        public final void bindMatch(H2HBean.MatchesBean matchesBean) {
        }
    }

    public final class H2hMatchHolder extends H2hBaseHolder {
        public final TextView awayName;
        public final TextView homeName;
        public final TextView score;
        public final TextView time;

        public H2hMatchHolder(@NonNull View view) {
            super(view);
            this.time = (TextView) view.findViewById(com.appsflyer.R.id.time);
            this.homeName = (TextView) view.findViewById(R.id.homeName);
            this.score = (TextView) view.findViewById(R.id.score);
            this.awayName = (TextView) view.findViewById(R.id.awayName);
        }

        @Override
        public final void bindMatch(H2HBean.MatchesBean matchesBean) {
            // startTime is read as epoch milliseconds. Locale.US keeps the digits Western in any
            // device locale, while the date itself follows the device's default time zone.
            this.time.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(matchesBean.getStartTime())));
            this.homeName.setText(matchesBean.getHomeName());
            // Only the exact status Played shows a score. Any other status shows the VS string,
            // and a null status throws.
            if (matchesBean.getStatus().equals("Played")) {
                // Right-to-left layouts show the away score first
                if (LocaleUtils.isRtl(this.homeName.getContext())) {
                    this.score.setText(String.format("%s-%s", new Object[]{matchesBean.getAwayScore(), matchesBean.getHomeScore()}));
                } else {
                    // Left-to-right shows the home score first: home 2, away 1 reads 2-1.
                    this.score.setText(String.format("%s-%s", new Object[]{matchesBean.getHomeScore(), matchesBean.getAwayScore()}));
                }
            } else {
                this.score.setText(this.score.getResources().getString(R.string.VS));
            }
            this.awayName.setText(matchesBean.getAwayName());
        }
    }

    public H2hAdapter(ArrayList arrayList) {
        this.matches = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.matches.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The row kind comes from the data, not from the position, so header and match rows can
        // appear in any order.
        return this.matches.get(position).type;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((H2hBaseHolder) viewHolder).bindMatch(this.matches.get(position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new H2hTeamHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.item_h2h_team, viewGroup, false));
        }
        // Checked after 0, so every value except 0 and 1 yields an empty row.
        if (viewType != 1) {
            return new H2hEmptyHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.empty_item, viewGroup, false));
        }
        return new H2hMatchHolder(androidx.concurrent.futures.ViewHelpers.inflate(viewGroup, R.layout.item_h2h, viewGroup, false));
    }
}
