/*
 * Subclasses must implement bind(). onRecycle() does nothing by default, so only holders that load
 * something need to override it.
 */
package com.fentedex.news.search.repository.reddit.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A row of a paged search list. payloads is empty for a full bind.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, List<Object> payloads);

    /** Called when the row is recycled; holders release what they loaded. */
    public void onRecycle() {
    }
}
