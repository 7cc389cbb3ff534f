/*
 * Lists text-post backgrounds as circular thumbnails and marks one as chosen. A click goes through
 * BaseSimpleAdapter's ItemClickListener to onItemSelected, which stores the position in
 * selectedPosition and rebinds every row. Each holder's bind then shows the foreground overlay
 * only on the row whose adapter position matches. A background with a null url is drawn as an
 * empty choice instead of a loaded image.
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

public class BackGroundAdapter extends BaseSimpleAdapter<Background> {
    /**
     * Adapter position of the chosen background. The start value -1 matches no row, so no overlay
     * shows until the first click.
     */
    public int selectedPosition = -1;

    public final class BackgroundViewHolder extends BaseViewHolder {
        public final CircleImage icon;
        public final ImageView empty;
        public final ImageView foreground;

        public BackgroundViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(ViewIds.img);
            this.foreground = itemView.findViewById(ViewIds.forground);
            this.empty = itemView.findViewById(ViewIds.empty);
        }

        @Override // com.news.publication.adapter.BaseViewHolder
        public final void bind(Object obj) {
            Background background = (Background) obj;
            String str = background.url;
            // A background without a URL is the "empty" choice. It clears any image left from a
            // recycled view, shows the empty marker and its overlay as below, and skips the image
            // loading.
            if (str == null) {
                this.icon.setImageDrawable(null);
                this.empty.setVisibility(View.VISIBLE);
                this.foreground.setVisibility(BackGroundAdapter.this.selectedPosition == getAdapterPosition() ? View.VISIBLE : View.GONE);
                return;
            }
            this.empty.setVisibility(View.GONE);
            // Only the selected row shows the overlay, and every other row hides it, which clears
            // an overlay left on a recycled view.
            if (BackGroundAdapter.this.selectedPosition == getAdapterPosition()) {
                this.foreground.setVisibility(View.VISIBLE);
            } else {
                this.foreground.setVisibility(View.GONE);
            }
            ImageLoader.loadAvatarImage(this.icon, background.url, null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
        }
    }

    public BackGroundAdapter(ArrayList<Background> arrayList) {
        super(arrayList);
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final void onItemSelected(int i, Object obj) {
        Background background = (Background) obj;
        this.selectedPosition = i;
        // The whole list is rebound rather than one row, because the previous selection's row also
        // has to drop its overlay.
        notifyDataSetChanged();
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.post_item_post_text_background, viewGroup, false));
    }
}
