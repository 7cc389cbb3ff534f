/*
 * Feeds a horizontal RecyclerView with the user's tribes from a MyTribesInfo. When the info's
 * totalTribes is larger than its getSize(), it adds one trailing cell that shows how many more
 * tribes there are. The constructor fixes hasMoreTribes once, and getItemCount and getItemViewType
 * both read it, so that extra cell is always the last position. onBindViewHolder first resets
 * every view of the shared my_tribes_item layout, then fills it either as a tribe cell or as the
 * more cell, and attaches a different click listener to each.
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
import com.fentedex.news.activity.MultiTargetClickListener;
import com.fentedex.news.adapter.ItemClickListener3;
import com.fentedex.news.tribe.data.MyTribesInfo;
import com.fentedex.news.tribe.data.TribeInfo;
import com.galviza.news.more.ke.R;

import java.util.List;

import app.util.DisplayFormatter;

/**
 * @desc : MyTribes Adapter
 */
public class MyTribesHorizontalAdapter extends RecyclerView.Adapter {
    /**
     * View type ids. The switch in onBindViewHolder uses them as case labels, which compiles
     * because each is a final int initialised with a constant.
     */
    private final int MoreItemType = 2;
    private final int TribeItemType = 1;
    public final MyTribesInfo tribeInfo;
    //是否需要展开更多
    public final boolean hasMoreTribes;

    /**
     * hasMoreTribes is computed once here, so the extra cell follows the counts at construction
     * time; later changes to totalTribes or to the list do not add or remove it. Example:
     * totalTribes 12 and getSize() 5 give hasMoreTribes true.
     */
    public MyTribesHorizontalAdapter(final MyTribesInfo tribes) {
        tribeInfo = tribes;
        //判断是否需要展开全部
        hasMoreTribes = tribeInfo.totalTribes - tribeInfo.getSize() > 0;
    }

    @Override
    public int getItemCount() {
        // A null info, a null list or an empty list yields zero rows, so the more cell never
        // appears on its own. Otherwise there is one row per tribe plus one for the more cell: 5
        // tribes with hasMoreTribes give 6 rows.
        if (tribeInfo != null && tribeInfo.tribes != null) {
            if (tribeInfo.tribes.size() == 0) {
                return 0;
            } else {
                return hasMoreTribes ? tribeInfo.tribes.size() + 1 : tribeInfo.tribes.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        // Holders are recycled across both cell types, so every view is first put back to its
        // default. Without this, a tribe cell could keep the mask or the "+N" text of a former
        // more cell, or an old badge.
        viewHolder.picView.setImageResource(R.drawable.ic_follow_default);
        viewHolder.logoView.setVisibility(View.GONE);
        viewHolder.tribeIconView.setVisibility(View.GONE);
        viewHolder.newPostView.setVisibility(View.GONE);
        viewHolder.maskView.setVisibility(View.GONE);
        viewHolder.nameView.setText("");
        viewHolder.moreNumView.setText("");
        viewHolder.tipView.setText("");

        if (tribeInfo != null && tribeInfo.tribes != null && tribeInfo.getSize() != 0) {
            switch (type) {
                case TribeItemType: {
                    final List<TribeInfo> tribes = tribeInfo.tribes;
                    // Guards the list index. An out-of-range position leaves the cell in the reset
                    // state set above.
                    if (position >= 0 && position < tribes.size()) {
                        TribeInfo info = tribes.get(position);
                        if (!TextUtils.isEmpty(info.logo)) {
                            ImageLoader.loadImage(holder.itemView.getContext(), info.logo, viewHolder.picView, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
                        }
                        viewHolder.nameView.setText(info.name);
                        viewHolder.tribeIconView.setVisibility(View.VISIBLE);
                        // The badge shows the exact count from 1 to 9 and "9+" from 10 up. Zero or
                        // a negative count hides it.
                        if (info.getNewPost() > 0) {
                            int num = info.getNewPost();
                            viewHolder.newPostView.setText(num < 10 ? String.valueOf(num) : "9+");
                            viewHolder.newPostView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.newPostView.setVisibility(View.GONE);
                        }

                        holder.itemView.setOnClickListener(new ItemClickListener3(1, viewHolder, info));
                    }
                    break;
                }
                case MoreItemType: {
                    // Recomputed at bind time. totalTribes 12 and getSize() 5 give 7, shown as "+"
                    // followed by DisplayFormatter.formatCountK(7). If the difference is no longer
                    // positive, the cell stays blank and no listener is set here.
                    final int moreTribes = tribeInfo.totalTribes - tribeInfo.getSize();
                    if (moreTribes > 0) {
                        viewHolder.maskView.setVisibility(View.VISIBLE);
                        viewHolder.moreNumView.setText(String.format("+%s", DisplayFormatter.formatCountK(moreTribes)));
                        holder.itemView.setOnClickListener(new MultiTargetClickListener(viewHolder, 3));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = ViewHelpers.inflate(parent, R.layout.my_tribes_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position becomes the more cell, and only when hasMoreTribes is true. With
        // 5 tribes and more to show, position 5 is MoreItemType and positions 0 to 4 are
        // TribeItemType.
        return hasMoreTribes && position == (getItemCount() - 1) ? MoreItemType : TribeItemType;
    }

    /**
     * Holds every view of my_tribes_item, looked up once per inflated layout so that binds avoid
     * repeated findViewById. Both cell types share this holder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public final AppCompatImageView picView;
        public final AppCompatImageView logoView;
        public final AppCompatImageView tribeIconView;
        public final TextView newPostView;
        public final View maskView;
        public final TextView nameView;
        public final TextView moreNumView;
        public final TextView tipView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_pic);

            logoView = itemView.findViewById(R.id.iv_logo);
            tribeIconView = itemView.findViewById(R.id.iv_tribe_icon);
            newPostView = itemView.findViewById(R.id.tv_new);
            maskView = itemView.findViewById(R.id.view_mask);
            nameView = itemView.findViewById(R.id.tv_name);
            moreNumView = itemView.findViewById(R.id.tv_more_num);
            tipView = itemView.findViewById(R.id.tv_tip);
        }
    }
}
