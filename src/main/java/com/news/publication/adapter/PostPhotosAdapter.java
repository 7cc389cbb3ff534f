/*
 * Shows the photos picked for a post as a reorderable grid of at most nine tiles, where the string
 * ADD in the list stands for the add-photo tile. Drags from the item touch helper reach
 * onItemMove, which swaps two paths and dispatches a DiffCallback diff, and onItemDismiss removes
 * a path. Photo tiles show a delete button and use the shared click listener. The ADD tile hides
 * the button, has its own click handler and cannot be moved.
 */
package com.news.publication.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.math.MathUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.holder.MiscClickListener;
import com.fentedex.news.video.adapter.ViewClickListener;
import com.news.publication.ui.PhotoClickListener;
import com.news.publication.widget.CircleImage;

import skin.ColorUtils;

import ui.recycler.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostPhotosAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
    /**
     * The constructor keeps the given list, so every move and removal here edits the caller's list
     * directly.
     */
    public final List<String> photos;
    public final Fragment fragment;
    public final FragmentActivity activity;
    public final View.OnClickListener itemClickListener;

    public final LayoutInflater inflater;

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final CircleImage image;
        public final ImageView delete;
        /**
         * Set on each bind: true for a photo tile and false for the ADD tile. canMove reads it to
         * allow or refuse dragging.
         */
        public boolean deletable;

        public PhotoViewHolder(View view) {
            super(view);
            this.image = view.findViewById(ViewIds.iamge);
            this.delete = view.findViewById(ViewIds.delete);
        }
    }

    public PostPhotosAdapter(FragmentActivity activity, Fragment fragment, ArrayList<String> arrayList, PhotoClickListener onClickListener) {
        this.itemClickListener = onClickListener;
        this.photos = arrayList;
        this.fragment = fragment;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override // ui.recycler.ItemTouchHelperAdapter
    public final boolean canMove(RecyclerView.ViewHolder viewHolder) {
        return ((PhotoViewHolder) viewHolder).deletable;
    }

    @Override // ui.recycler.ItemTouchHelperAdapter
    public final void onItemDismiss(int i) {
        this.photos.remove(i);
        notifyItemRemoved(i);
    }

    @Override // ui.recycler.ItemTouchHelperAdapter
    public final void onItemMove(int i, int i2) {
        // The copy has to be taken before the swap; otherwise the old and new lists would match
        // and DiffUtil would report no move. Example: swapping 0 and 1 in [a, b, ADD] gives [b, a,
        // ADD], and the diff moves those two rows.
        ArrayList arrayList = new ArrayList(this.photos);
        Collections.swap(this.photos, i, i2);
        DiffUtil.calculateDiff(new DiffCallback(arrayList, this.photos)).dispatchUpdatesTo(this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        if (this.photos != null) {
            // Only the first nine entries are shown: twelve paths give a count of 9, and an empty
            // list gives 0.
            return MathUtils.clamp(this.photos.size(), 0, 9);
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(this.inflater.inflate(LayoutIds.post_item_post_image, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        String str = this.photos.get(i);
        // The entry equal to ADD gets the add icon and no delete button, and any other string is
        // loaded as an image path.
        if (str.equals("ADD")) {
            CircleImage circleImage = photoViewHolder.image;
            circleImage.setImageDrawable(ColorUtils.getDrawable(circleImage.getContext(), DrawableIds.post_add));
            photoViewHolder.delete.setVisibility(View.GONE);
            photoViewHolder.itemView.setOnClickListener(new MiscClickListener(this, 3));
            photoViewHolder.deletable = false;
        } else {
            photoViewHolder.deletable = true;
            photoViewHolder.itemView.setOnClickListener(this.itemClickListener);
            photoViewHolder.delete.setVisibility(View.VISIBLE);
            photoViewHolder.delete.setOnClickListener(new ViewClickListener(1, photoViewHolder, this));
            ImageLoader.loadAvatarImage(photoViewHolder.image, str, null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
        }
        // The tag is reset on every bind, so a recycled view carries the current entry's string.
        photoViewHolder.itemView.setTag(str);
    }
}
