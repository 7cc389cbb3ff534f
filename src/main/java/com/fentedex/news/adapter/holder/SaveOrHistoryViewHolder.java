/*
 * Abstract base for saved-item or history rows; each subclass binds its row from nothing more than
 * the adapter position passed to bindItem.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SaveOrHistoryViewHolder extends RecyclerView.ViewHolder {


    public SaveOrHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindItem(int position);
}
