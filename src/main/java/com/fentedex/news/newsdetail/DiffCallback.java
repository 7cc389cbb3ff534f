/*
 * Tells DiffUtil how two lists of news-detail items relate. A null list counts as empty. Comment
 * items are matched by commentId, and every other item by equals. Content sameness always uses
 * equals, so an edited comment shows up as the same item with changed content.
 */
package com.fentedex.news.newsdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.fentedex.news.data.Comment;

import app.newsdetail.support.NewsDetailItem;

import java.util.ArrayList;
import java.util.List;

public class DiffCallback extends DiffUtil.Callback {
    public final List<NewsDetailItem> oldList;
    public final List<NewsDetailItem> newList;

    public DiffCallback(ArrayList<NewsDetailItem> oldData, ArrayList<NewsDetailItem> newData) {
        this.newList = newData;
        this.oldList = oldData;
    }

    @Override
    public final int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NewsDetailItem oldItem = oldList.get(oldItemPosition);
        NewsDetailItem newItem = newList.get(newItemPosition);
        if (oldItem.data instanceof Comment && newItem.data instanceof Comment) {
            // Matching on id lets DiffUtil report a comment that moved or changed as a move or
            // update rather than a removal plus an insertion.
            return ((Comment) oldItem.data).commentId.equals(((Comment) newItem.data).commentId);
        }
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only called for pairs already judged the same item; a false result here makes DiffUtil
        // dispatch a change for that position.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
