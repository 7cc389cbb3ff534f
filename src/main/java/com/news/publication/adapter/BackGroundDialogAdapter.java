/*
 * Shows background images in a dialog grid with the chosen one marked. Clicks reach onItemSelected
 * through ItemClickListener, which records the position and rebinds all rows. bind then shows the
 * foreground overlay on the matching row and loads each url into the circular image. Unlike
 * BackGroundAdapter, it has no empty-background case and uses its own item layout.
 */
package com.news.publication.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.fentedex.common.utils.ImageLoader;
import com.news.publication.data.Background;
import com.news.publication.widget.CircleImage;

import java.util.ArrayList;

public class BackGroundDialogAdapter extends BaseSimpleAdapter<Background> {
    /**
     * Selected adapter position. It starts at -1, so no row is marked before the first click.
     */
    public int selectedPosition = -1;

    public final class BackGroundDialogViewHolder extends BaseViewHolder {
        public final CircleImage icon;
        public final ImageView foreground;

        public BackGroundDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(ViewIds.img);
            this.foreground = itemView.findViewById(ViewIds.forground);
        }

        @Override // com.news.publication.adapter.BaseViewHolder
        public final void bind(Object obj) {
            Background background = (Background) obj;
            if (BackGroundDialogAdapter.this.selectedPosition == getAdapterPosition()) {
                this.foreground.setVisibility(View.VISIBLE);
            } else {
                this.foreground.setVisibility(View.GONE);
            }
            ImageLoader.loadAvatarImage(this.icon, background.url, null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
        }
    }

    public BackGroundDialogAdapter(ArrayList<Background> arrayList) {
        super(arrayList);
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final void onItemSelected(int i, Object obj) {
        Background background = (Background) obj;
        this.selectedPosition = i;
        // Rebinding every row lets the old selection hide its overlay while the new one shows it.
        notifyDataSetChanged();
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new BackGroundDialogViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.post_item_bg_image, viewGroup, false));
    }
}
