/*
 * Shows football labels as logos with names, each bound by a static holder based on
 * BaseSimpleViewHolder. Callers fill the public items list. bind turns the fixed schedule entry
 * into a schedule icon with an ItemClickListener3. Any other label gets its FollowManager logo,
 * its display name and a LeagueLabelClickListener.
 */
package com.fentedex.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.holder.BaseSimpleViewHolder;
import com.fentedex.news.follow.FollowManager;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

public class FootballTabDiamondAdapter extends RecyclerView.Adapter {


    public final Fragment fragment;
    public final Activity activity;
    /**
     * Filled by callers, who must notify the adapter after changes since nothing here does.
     */
    public final ArrayList<FollowLabelData> items = new ArrayList();


    public FootballTabDiamondAdapter(Fragment fragment, FragmentActivity activity) {

        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseSimpleViewHolder)holder).bind(position, items.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRoot = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.item_football_follow_tab_diamond, parent, false);
        return new DiamondViewHolder(activity, itemRoot, fragment);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }




    /**
     * Static, so it holds no reference to the adapter and gets everything it needs from its
     * constructor arguments and bind.
     */
    public static final class DiamondViewHolder extends BaseSimpleViewHolder {
        public ImageView logo;
        public TextView nameView;

        @Override
        public final void initViews(@NonNull View itemView) {
            this.logo = (ImageView)itemView.findViewById(R.id.logo);
            this.nameView = (TextView)itemView.findViewById(R.id.name);
        }

        @Override
        public final void bind(int position, Object object) {
            FollowLabelData data = (FollowLabelData)object;
            // "match_list_0_1" marks the schedule entry; this branch sets only the logo and its
            // listener.
            if ("match_list_0_1".equals(data.id)) {
                this.logo.setImageResource(R.drawable.ico_schedule);
                this.logo.setOnClickListener(new ItemClickListener3(0, this, "match_list"));
            } else {
                // The default is set first, so a recycled logo does not keep another label's image
                // while bindIcon runs.
                this.logo.setImageResource(R.drawable.ic_follow_default);
                FollowManager.getInstance().bindIcon(this.logo, data);
                String name = data.getDisplayName();
                this.nameView.setText(name);
                this.logo.setOnClickListener(new LeagueLabelClickListener(this, data, name));
            }
        }

        /**
         * The argument order here is activity, itemView, fragment, matching the base constructor
         * call.
         */
        public DiamondViewHolder(@NonNull Activity activity, @NonNull View itemView, @NonNull Fragment fragment) {
            super(activity, itemView, fragment);
        }
    }
}
