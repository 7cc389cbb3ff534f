/*
 * Binds a section title row, type 1 in the adapter, to the text of an ExploreTitleData.
 */
package com.fentedex.news.explore.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.explore.data.ExploreTitleData;
import com.galviza.news.more.ke.R;

public class ExploreTitleViewHolder extends ExploreBaseViewHolder {
    // title 文字
    public TextView titleText;

    public ExploreTitleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews(View root) {
        titleText = root.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(BaseData data) {
        // Cleared first so a reused holder given other data shows no stale title.
        titleText.setText("");

        if (data instanceof ExploreTitleData) {
            ExploreTitleData tempData = (ExploreTitleData) data;
            titleText.setText(tempData.getTitle());
        }
    }

    /**
     * Nothing to release, since the row loads no images.
     */
    @Override
    public void recycle() {
        // do nothing
    }
}
