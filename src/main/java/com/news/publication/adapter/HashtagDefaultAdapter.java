/*
 * Lists default hashtags, each a Pair whose second part holds the name and a rank number. bind
 * writes the name with a leading # and draws the rank as a rounded badge whose color follows the
 * rank. A rank of -1 hides the badge. The Pair's first part is not read in binding, and
 * onItemSelected keeps no selection.
 */
package com.news.publication.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.DimenUtils;

import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;

import kotlin.Pair;

public class HashtagDefaultAdapter extends BaseSimpleAdapter<Pair<String, FollowLabelData>> {
    public static final class HashtagDefaultViewHolder extends BaseViewHolder {
        public static final int colorRed;
        public static final int colorOrange;
        public static final int colorGray;
        public final TextView rank;
        public final TextView name;

        static {
            // Parsed once when the holder class loads, and shared by every row.
            colorRed = Color.parseColor("#ff3a4f");
            colorOrange = Color.parseColor("#f8801d");
            colorGray = Color.parseColor("#9ca0ab");
        }

        public HashtagDefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rank = (TextView) itemView.findViewById(ViewIds.tvRank);
            this.name = (TextView) itemView.findViewById(ViewIds.name);
        }

        @Override // com.news.publication.adapter.BaseViewHolder
        public final void bind(Object obj) {
            Pair pair = (Pair) obj;
            // Corner radius for the badge: 9 dp converted to pixels for this screen, so the badge
            // keeps the same physical rounding on any density.
            int a = DimenUtils.dpToPx(9, this.rank.getContext());
            int i = ((FollowLabelData) pair.getSecond()).num;
            // The badge is made visible and given its text before the branch, so a recycled view
            // hidden for a -1 rank shows again for a ranked row.
            this.rank.setVisibility(View.VISIBLE);
            this.rank.setText(String.valueOf(i));
            // Rank -1 hides the badge. Rank 1 is red, 2 and 3 are orange, and any other value,
            // including 0, is gray; for example, rank 5 shows a gray badge reading 5.
            if (i == -1) {
                this.rank.setVisibility(View.GONE);
            } else if (i != 1) {
                if (i == 2 || i == 3) {
                    // Each bind builds a new drawable, so rows never share one background object.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(colorOrange);
                    gradientDrawable.setCornerRadius(a * 1.0f);
                    this.rank.setBackgroundDrawable(gradientDrawable);
                } else {
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable2.setColor(colorGray);
                    gradientDrawable2.setCornerRadius(a * 1.0f);
                    this.rank.setBackgroundDrawable(gradientDrawable2);
                }
            } else {
                GradientDrawable gradientDrawable3 = new GradientDrawable();
                gradientDrawable3.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable3.setColor(colorRed);
                gradientDrawable3.setCornerRadius(a * 1.0f);
                this.rank.setBackgroundDrawable(gradientDrawable3);
            }
            this.name.setText(String.format("#%s", ((FollowLabelData) pair.getSecond()).name));
        }
    }

    public HashtagDefaultAdapter(ArrayList<Pair<String, FollowLabelData>> arrayList) {
        super(arrayList);
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final void onItemSelected(int i, Object obj) {
        Pair pair = (Pair) obj;
    }

    @Override // com.news.publication.adapter.BaseSimpleAdapter
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        return new HashtagDefaultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.post_item_search_topic_default, viewGroup, false));
    }
}
