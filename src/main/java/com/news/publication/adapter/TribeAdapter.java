/*
 * Lists tribes found by search, each with its logo, name and member count. bind shortens the count
 * to one decimal with a k or m suffix and places it in the post_num_members string. onItemSelected
 * keeps no selection, so clicks act only through the adapter's listener field.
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
import app.res.StringResources;
import app.res.ViewIds;

import com.fentedex.common.data.TribesBean;
import com.fentedex.common.utils.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class TribeAdapter extends BaseSimpleAdapter<TribesBean> {
    public static final class TribeViewHolder extends BaseViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final TextView members;

        public TribeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.logo = (ImageView) itemView.findViewById(ViewIds.post_icon);
            this.name = (TextView) itemView.findViewById(ViewIds.tribe_name);
            this.members = (TextView) itemView.findViewById(ViewIds.members);
        }

        @Override // com.news.publication.adapter.BaseViewHolder
        public final void bind(Object obj) {
            TribesBean tribesBean = (TribesBean) obj;
            ImageLoader.loadAvatarImage(this.logo, tribesBean.getLogo(), null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
            this.name.setText(tribesBean.getName());
            int members = tribesBean.getMembers();
            String str;
            // Counts below 1000, including zero and negatives, are shown unchanged, for example
            // 999.
            if (members < 1000) {
                str = String.valueOf(members);
            } else if (members < 1000000) {
                // BigDecimal division by 1000 is exact, and setScale(1, 4) rounds half up to one
                // decimal: 1250 gives 1.25, then 1.3, shown as 1.3k. Locale.US keeps a dot as the
                // decimal mark.
                str = String.format(Locale.US, "%.1f", Float.valueOf(BigDecimal.valueOf(members).divide(BigDecimal.valueOf(1000L)).setScale(1, 4).floatValue())) + "k";
            } else {
                // Same rounding at a million: 2,345,678 becomes 2.345678, then 2.3, shown as 2.3m.
                str = String.format(Locale.US, "%.1f", Float.valueOf(BigDecimal.valueOf(members).divide(BigDecimal.valueOf(1000000L)).setScale(1, 4).floatValue())) + "m";
            }
            // The shortened count fills the resource string's format argument.
            this.members.setText(this.members.getResources().getString(StringResources.post_num_members, str));
        }
    }

    public TribeAdapter(ArrayList<TribesBean> arrayList) {
        super(arrayList);
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final void onItemSelected(int i, Object obj) {
        TribesBean tribesBean = (TribesBean) obj;
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new TribeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.post_item_search_tribe1, viewGroup, false));
    }
}
