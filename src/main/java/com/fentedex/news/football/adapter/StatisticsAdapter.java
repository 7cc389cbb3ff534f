/*
 * Shows match statistics as rows that compare a home value with an away value. Each row shows both
 * numbers, the statistic's name and two progress bars. Each bar's fill is that side's share of the
 * combined total. onCreateViewHolder inflates item_statistics, and onBindViewHolder passes the
 * entry at each position to the holder's bind, which does the arithmetic.
 */
package com.fentedex.news.football.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.football.data.StatisticsBean;
import com.fentedex.news.football.widget.ProgressbarView;
import com.galviza.news.more.ke.R;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter {
    public final List<StatisticsBean.Statistics> statistics;

    public StatisticsAdapter(List<StatisticsBean.Statistics> statistics) {
        this.statistics = statistics;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((StatisticsViewHolder)holder).bind(statistics.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatisticsViewHolder(ViewHelpers.inflate(parent, R.layout.item_statistics, parent, false));
    }

    @Override
    public final int getItemCount() {
        // A null list is treated as empty.
        return statistics == null ? 0 : statistics.size();
    }

    public final class StatisticsViewHolder extends RecyclerView.ViewHolder {
        public final TextView homeValue;
        public final ProgressbarView homeBar;
        public final TextView name;
        public final ProgressbarView awayBar;
        public final TextView awayValue;

        public StatisticsViewHolder(View itemView) {
            super(itemView);
            homeValue = itemView.findViewById(R.id.homeValue);
            homeBar = itemView.findViewById(R.id.homeBar);
            name = itemView.findViewById(R.id.name);
            awayBar = itemView.findViewById(R.id.awayBar);
            awayValue = itemView.findViewById(R.id.awayValue);

        }

        /**
         * Both values are shown as plain integers, and the bars show the same values as fractions
         * of their sum.
         */
        void bind(StatisticsBean.Statistics statistics){
            int homeTeamValue = statistics.getHomeTeamValue();
            homeValue.setText(String.valueOf(homeTeamValue));
            int awayTeamValue = statistics.getAwayTeamValue();
            awayValue.setText(String.valueOf(awayTeamValue));

            // The total is a float so that the divisions below are not integer divisions. For
            // example, home 6 and away 4 give a total of 10.0, so the bars get 0.6 and 0.4. When
            // both values are 0, each share is 0 divided by 0.0, which is NaN in Java, and that is
            // what setProgress receives.
            float total = homeTeamValue + awayTeamValue;
            name.setText(statistics.getName());
            // The two bars get different direction values, so the home and away bars can be drawn
            // differently within the same row layout.
            homeBar.setDirection(355);
            awayBar.setDirection(904);

            homeBar.setProgress(homeTeamValue / total);
            awayBar.setProgress(awayTeamValue / total);
        }
    }
}
