/*
 * Fills item_relate_tribe rows with the name and logo of related tribes and gives each row a
 * SwitchClickListener carrying its TribeInfo.
 */
package com.fentedex.news.tribe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.holder.SwitchClickListener;
import com.fentedex.news.tribe.data.TribeInfo;
import com.galviza.news.more.ke.R;

import java.util.List;

/**
 * @desc : 圈子详情，相关圈子适配器
 */
public class TribeRelatedAdapter extends RecyclerView.Adapter {

    public final List<TribeInfo> tribes;

    public TribeRelatedAdapter(List<TribeInfo> tribes) {
        this.tribes = tribes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (tribes != null) {
            final TribeInfo info = tribes.get(position);
            // Picture and name are reset first because rows are recycled. A null entry stays
            // blank.
            viewHolder.picView.setImageResource(R.drawable.ic_follow_default);

            viewHolder.nameView.setText("");
            if (info != null) {
                viewHolder.nameView.setText(info.name);
                // The logo loads only for a non-empty URL; otherwise the default drawable set
                // above remains. That drawable is also the placeholder and error image of the
                // load.
                if (!TextUtils.isEmpty(info.logo)) {
                    ImageLoader.loadImage(holder.itemView.getContext(), info.logo, viewHolder.picView,
                            R.drawable.ic_follow_default, R.drawable.ic_follow_default);
                }
            }
            // The listener is set even for a null entry, in which case it receives null.
            viewHolder.itemView.setOnClickListener(new SwitchClickListener(3, viewHolder, info));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = ViewHelpers.inflate(parent, R.layout.item_relate_tribe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // No list means no rows.
        return tribes != null ? tribes.size() : 0;
    }

    /**
     * Caches the picture and name views of one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public final AppCompatImageView picView;
        public final TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_pic);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
