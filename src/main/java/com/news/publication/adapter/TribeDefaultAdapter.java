/*
 * Lists default tribes, each a Pair whose second part is a TribesBean, showing its logo and name.
 * The Pair's first part is not read in binding. Clicks pass through BaseSimpleAdapter's
 * ItemClickListener to onItemSelected, which keeps no selection, and then to the listener field if
 * one is set.
 */
package com.news.publication.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.fentedex.common.data.TribesBean;
import com.fentedex.common.utils.ImageLoader;

import java.util.ArrayList;

import kotlin.Pair;

public class TribeDefaultAdapter extends BaseSimpleAdapter<Pair<String, TribesBean>> {
    public static final class TribeDefaultViewHolder extends BaseViewHolder {
        public final ImageView logo;
        public final TextView name;

        public TribeDefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.logo = (ImageView) itemView.findViewById(ViewIds.post_icon);
            this.name = (TextView) itemView.findViewById(ViewIds.tribe_name);
        }

        @Override // com.news.publication.adapter.BaseViewHolder
        public final void bind(Object obj) {
            Pair pair = (Pair) obj;
            // Both the logo load and the name are redone on every bind, so a recycled row shows
            // the current tribe.
            ImageLoader.loadAvatarImage(this.logo, ((TribesBean) pair.getSecond()).getLogo(), null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
            this.name.setText(((TribesBean) pair.getSecond()).getName());
        }
    }

    public TribeDefaultAdapter(ArrayList<Pair<String, TribesBean>> arrayList) {
        super(arrayList);
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final void onItemSelected(int i, Object obj) {
        Pair pair = (Pair) obj;
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        return new TribeDefaultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.post_item_search_tribe, viewGroup, false));
    }
}
