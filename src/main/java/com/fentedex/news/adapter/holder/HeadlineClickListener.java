/*
 * Click listener for the headline card that reads the holder's data and currentIndex at click
 * time, not when the listener was created, so it follows the rotation.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;

import java.util.List;

/**
 * Click on the rotating headline card (type 0): opens the headline that is shown at the moment.
 */
public final class HeadlineClickListener implements View.OnClickListener {
    private final HeadlineSmallPicHolder holder;
    private final int type;

    public HeadlineClickListener(HeadlineSmallPicHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        HeadlineBean bean = holder.data;
        List<ListArticle> headlines = bean == null ? null : bean.headlines;
        // A null bean, a null list or an index outside the list makes the click do nothing.
        // Example: with 3 headlines, index 3 is ignored.
        if (type == 0 && headlines != null && holder.currentIndex >= 0 && holder.currentIndex < headlines.size()) {
            holder.onItemClick(headlines.get(holder.currentIndex));
        }
    }
}
