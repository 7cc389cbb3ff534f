/*
 * Shows followed labels as icon-and-name items and adds a trailing "view all" item when there are
 * more than five. Each bound label loads its logo with center-crop and rounded corners and gets a
 * click listener that carries the label. It also gets a red circle background when its
 * lastUpdateTime is newer than the copy held in SubscribedLabelCache. A null list passed to the
 * constructor becomes an empty one, so the adapter then shows nothing.
 */
package com.fentedex.news.listening.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.activity.HomeActionClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.iid.b_2;
import com.galviza.news.more.ke.R;

import app.podcast.ui.SubscribedClickListener;
import subscription.SubscribedLabelCache;

import java.util.ArrayList;
import java.util.List;

public class ListenHomeSubscribedAdapter extends RecyclerView.Adapter {
    public final List<FollowLabelData> labels;
    public final Activity activity;

    public ListenHomeSubscribedAdapter(Activity activity, List<FollowLabelData> labels) {
        this.activity = activity;
        // The given list is kept by reference, so later changes to it appear after a notify call.
        if (labels != null) {
            this.labels = labels;
        } else {
            this.labels = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        // more than five labels get an extra "view all" item at the end
        if (labels.size() > 5) {
            // For example, seven labels give eight items: positions 0 to 6 are labels and position
            // 7 is "view all". Five or fewer labels give no extra item.
            return labels.size() + 1;
        }
        return labels.size();
    }


    public final class SubscribedHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public final FrameLayout container;
        public final AppCompatImageView icon;
        public final TextView name;
        public final ListenHomeSubscribedAdapter parentAdapter = ListenHomeSubscribedAdapter.this;

        public SubscribedHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.containerView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.layout_item_listening_subscribed, parent, false);
        return new SubscribedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        SubscribedHolder holder = (SubscribedHolder) baseHolder;
        AppCompatImageView icon = holder.icon;
        TextView name = holder.name;
        View container = holder.container;
        // A position equal to labels.size() only exists when getItemCount added the extra item.
        if (position == labels.size()) {
            name.setText(holder.itemView.getContext().getString(R.string.view_all));
            icon.setImageResource(R.drawable.ic_view_all);
            // Clears any red marker that an earlier label left on this recycled view.
            container.setBackgroundResource(0);
            holder.itemView.setOnClickListener(new HomeActionClickListener(holder, 2));
            return;
        }
        FollowLabelData data = labels.get(position);
        if (data != null) {
            ImageLoader.loadImageWithTransformations(
                    icon.getContext(),
                    data.logo,
                    holder.icon,
                    R.drawable.ic_default,
                    R.drawable.ic_default,
                    new CenterCrop(), new RoundedCorners(b_2.e(4, holder.itemView.getContext())));
            name.setText(data.getName());
            holder.itemView.setOnClickListener(new SubscribedClickListener(0, holder, data));
            ArrayList<FollowLabelData> localList = SubscribedLabelCache.getLabels();
            // mark the label when it was updated since the locally saved copy
            boolean mark = false;
            if (localList != null) {
                for (FollowLabelData localData : localList) {
                    if (TextUtils.equals(localData.id, data.id)) {
                        if (data.lastUpdateTime > localData.lastUpdateTime) {
                            mark = true;
                            break;
                        }
                        break;
                    }
                }
            }
            container.setBackgroundResource(mark ? R.drawable.shape_circle_red : 0);
        } else {
            // A null entry still gets a row; its icon, name and click listener are reset so a
            // recycled view does not show the previous label.
            icon.setImageResource(R.drawable.ic_default);
            name.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

}
