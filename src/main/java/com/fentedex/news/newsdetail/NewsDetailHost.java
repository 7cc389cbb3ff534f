/*
 * Contract for a detail page host: it exposes the item position, id and count, the RecyclerView
 * and the auto-loop task, and accepts the current position.
 */
package com.fentedex.news.newsdetail;

import androidx.recyclerview.widget.RecyclerView;

public interface NewsDetailHost {

    int getItemPosition();

    long getItemId();

    RecyclerView getRecyclerView();

    int getItemCount();

    BannerManager.AutoLoopTask getAutoLoopTask();

    void setCurrentPosition(int currentPosition);
}
