/*
 * Shows a team's substitute players in a RecyclerView, one row per list entry, each with a round
 * photo, a shirt number and a name. onCreateViewHolder inflates item_subs, and the holder looks up
 * its three views once. onBindViewHolder casts each holder to SubsViewHolder and hands it the
 * entry at that position. A null list gives zero rows.
 */
package com.fentedex.news.football.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.football.data.LinesupBean;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.List;

public class LinesupSubsAdapter extends RecyclerView.Adapter {

    /**
     * Held as passed in, not copied, so changes the caller makes to the list appear only after the
     * adapter is notified.
     */
    public final List<LinesupBean.TeamBean.SubBean> subs;

    public LinesupSubsAdapter(List<LinesupBean.TeamBean.SubBean> subs){
        this.subs = subs;
    }
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SubsViewHolder)holder).bind(subs.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubsViewHolder(ViewHelpers.inflate(parent, R.layout.item_subs, parent, false));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a position to bind.
        return subs == null ? 0 : subs.size();
    }
    public final class SubsViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView logo;
        public final TextView shirtNumber;
        public final TextView name;

        /**
         * The view lookups run once per created holder, not on every bind, so recycled rows reuse
         * the same references.
         */
        public SubsViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.logo);
            shirtNumber = view.findViewById(R.id.num);
            name = view.findViewById(R.id.name);

        }

        void bind(LinesupBean.TeamBean.SubBean sub){
            ImageLoader.loadImage(logo.getContext(), sub.getLogo(), logo, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            shirtNumber.setText(sub.getShirtNumber());
            name.setText(sub.getName());
        }
    }
}
