/*
 * Binds a list of FollowLabelData into item_admin_list rows, each showing a name and an avatar,
 * with a click listener on every row. The list is kept by reference, so changes the owner makes to
 * it only show up once the owner notifies the adapter.
 */
package com.fentedex.news.tribe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.ItemClickListener2;
import com.fentedex.news.widget.HeaderImageView;
import com.google.android.gms.internal.ads.cx0;
import com.galviza.news.more.ke.R;

import java.util.List;

/**
 * @desc : 榜上干将页
 */
public class TribeAdminListAdapter extends RecyclerView.Adapter {

    public final List<FollowLabelData> labels;

    public TribeAdminListAdapter(final List<FollowLabelData> labels) {
        this.labels = labels;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (labels != null) {
            final FollowLabelData data = labels.get(position);
            // Name and avatar are reset before filling because rows are recycled. A null entry
            // stays blank but still gets the click listener below, with null data.
            viewHolder.nameView.setText("");
            viewHolder.logoView.setImageResource(R.drawable.ic_follow_default);
            if (data != null) {
                // The displayed name is whatever cx0.a returns for the entry's name and id.
                viewHolder.nameView.setText(cx0.a(data.name, data.id));
                if (!TextUtils.isEmpty(data.logo)) {
                    // The decoration is applied only when there is a logo URL to load. The default
                    // drawable set above is also the placeholder and error image of that load.
                    viewHolder.logoView.setDecoration(data.decoration);
                    ImageLoader.loadAvatarImage(viewHolder.logoView, data.logo, null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
                }
            }
            holder.itemView.setOnClickListener(new ItemClickListener2(3, viewHolder, data));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = ViewHelpers.inflate(parent, R.layout.item_admin_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // No list given means no rows.
        return labels != null ? labels.size() : 0;
    }

    /**
     * Caches the name and avatar views of one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public final TextView nameView;
        public final HeaderImageView logoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            logoView = itemView.findViewById(R.id.iv_logo);
        }
    }
}
