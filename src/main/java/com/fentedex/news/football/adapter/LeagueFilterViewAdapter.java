/*
 * RecyclerView adapter for a set of league filter labels. The label at selectedPosition is drawn
 * as selected and the rest as outlined. Each bound row gets a TabClickListener built with this
 * adapter and its position.
 */
package com.fentedex.news.football.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class LeagueFilterViewAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<FollowLabelData> labels;
    public final LeagueFilterListener listener;
    /**
     * Index of the highlighted label, starting at the first row. A change only shows after the
     * rows are rebound.
     */
    public int selectedPosition = 0;

    public interface LeagueFilterListener {
    }

    public final class LeagueFilterHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public LeagueFilterHolder(View view) {
            super(view);
            // The item layout's root view must itself be a TextView, since the whole view is cast.
            this.label = (TextView) view;
        }
    }

    public LeagueFilterViewAdapter(Context context2, ArrayList arrayList, LeagueFilterListener leagueFilterListener) {
        this.context = context2;
        this.labels = arrayList;
        this.listener = leagueFilterListener;
    }

    @Override
    public final int getItemCount() {
        if (this.labels == null) {
            return 0;
        }
        return this.labels.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LeagueFilterHolder leagueFilterHolder = (LeagueFilterHolder) viewHolder;
        String str = this.labels.get(position).displayName;
        leagueFilterHolder.label.setText(str);
        int selected = this.selectedPosition;
        TextView textView = leagueFilterHolder.label;
        if (selected == position) {
            textView.setBackgroundResource(R.drawable.bg_red_refresh_rect);
            // -1 is the ARGB int 0xFFFFFFFF, opaque white, set directly instead of through a color
            // resource.
            textView.setTextColor(-1);
        } else {
            textView.setBackgroundResource(R.drawable.bg_stroke_grey_16);
            // Unselected rows reset both background and text color, so a recycled holder does not
            // keep the highlight.
            textView.setTextColor(this.context.getResources().getColor(R.color.dark));
        }
        // The listener captures the position at bind time, so after items are inserted or removed
        // it stays stale until the row is rebound.
        textView.setOnClickListener(new TabClickListener(this, position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new LeagueFilterHolder(LayoutInflater.from(this.context).inflate(R.layout.item_league_filter, viewGroup, false));
    }
}
