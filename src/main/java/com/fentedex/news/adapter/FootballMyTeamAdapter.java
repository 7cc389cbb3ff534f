/*
 * Shows the user's teams as circular icons with names, plus an add entry marked by a special id.
 * onBindViewHolder fills the holder's cached views directly. The add entry gets a fixed label,
 * icon and ActionClickListener2. A team entry gets its VIP state, its icon from FollowManager, its
 * name and a MyTeamClickListener. Nothing here notifies the adapter when the public items list
 * changes.
 */
package com.fentedex.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class FootballMyTeamAdapter extends RecyclerView.Adapter {

    public final Fragment fragment;
    public final Activity activity;
    /**
     * Can be replaced as a whole; getItemCount and onBindViewHolder read whatever list is current,
     * so a change must be followed by a notify call.
     */
    public List<FollowLabelData> items = new ArrayList<>();

    public FootballMyTeamAdapter(Fragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.list_item_my_team, parent, false);
        return new MyTeamViewHolder2(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyTeamViewHolder2 viewHolder = (MyTeamViewHolder2)holder;
        FollowLabelData data = items.get(position);
        // The entry whose id is "add_icon" is a placeholder, not a team.
        boolean isAdd = "add_icon".equals(data.id);
        View rootView = viewHolder.rootView;
        TextView nameView = viewHolder.nameView;
        CircleImageView icon = viewHolder.icon;
        if (isAdd) {
            nameView.setText(nameView.getContext().getString(R.string.add));
            icon.setImageResource(R.drawable.ic_follow_add);
            rootView.setOnClickListener(new ActionClickListener2(viewHolder, 0));
        } else {
            // The default drawable is set before bindIcon, so a recycled holder does not show the
            // previous team's image.
            icon.setImageResource(R.drawable.ic_follow_default);
            FollowManager followManager = FollowManager.getInstance();
            icon.setIsVip(data.isVip, data.role);
            followManager.bindIcon(icon, data);
            nameView.setText(data.getName());
            rootView.setOnClickListener(new MyTeamClickListener(viewHolder, data));
        }
    }

    public final class MyTeamViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final FootballMyTeamAdapter adapter = FootballMyTeamAdapter.this;

        public final CircleImageView icon;
        public final TextView nameView;
        public final View rootView;

        public MyTeamViewHolder2(View itemView) {
            super(itemView);

            this.icon = (CircleImageView) itemView.findViewById(R.id.iv_icon);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            // rootView is the item view itself, so the click listener set at bind time covers the
            // whole cell.
            this.rootView = itemView;
        }

        @Override
        public final void onClick(View v) {
            v.getId();
        }
    }
}
