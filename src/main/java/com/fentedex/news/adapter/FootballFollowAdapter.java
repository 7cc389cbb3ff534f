/*
 * Shows followed football labels as a row of icons, inflating one layout per item and delegating
 * binding to a holder based on BaseSimpleViewHolder. Callers fill the public items list directly,
 * and bind reads the entry at the holder's position. One fixed id marks a schedule entry, which
 * gets its own icon and a refresh listener instead of the label's icon.
 */
package com.fentedex.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.holder.BaseSimpleViewHolder;
import com.fentedex.news.follow.FollowManager;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

public class FootballFollowAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Fragment fragment;

    public FootballFollowAdapter(Fragment fragment, FragmentActivity activity) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Callers change this list and must notify the adapter themselves; getItemCount and
     * onBindViewHolder read it by index.
     */
    public final ArrayList<FollowLabelData> items = new ArrayList();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRoot = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.layout_item_football_follow, parent, false);
        return new FootballFollowViewHolder2(activity, fragment, itemRoot);
    }

    /**
     * The cast holds because onCreateViewHolder only builds FootballFollowViewHolder2.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseSimpleViewHolder)holder).bind(position, items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }






    public final class FootballFollowViewHolder2 extends BaseSimpleViewHolder {
        public AppCompatImageView iconView;

        public FootballFollowViewHolder2(@NonNull Activity activity, @NonNull Fragment fragment, @NonNull View itemView) {
            super(activity, itemView, fragment);
        }

        @Override
        public final void initViews(@NonNull View itemView) {
            this.iconView = (AppCompatImageView)itemView.findViewById(R.id.iv_icon);
        }

        @Override
        public final void bind(int position, Object object) {
            FollowLabelData data = (FollowLabelData)object;
            // Both branches set a new click listener, so a recycled icon never keeps the other
            // kind of action.
            if ("match_list_0_1".equals(data.id)) {
                this.iconView.setImageResource(R.drawable.ico_schedule);
                this.iconView.setOnClickListener(new MidRefreshClickListener(0, this, "match_list"));
            } else {
                FollowManager.getInstance().bindIcon(this.iconView, data);
                String name = data.getDisplayName();
                // The display name is read at bind time and passed to the listener along with the
                // label.
                this.iconView.setOnClickListener(new LeagueFollowClickListener(this, data, name));
            }
        }
    }
}
