/*
 * Lets one adapter bind rows of any item type through a single untyped call.
 */
package com.news.publication.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the posting module's simple lists: BaseSimpleAdapter binds each item through it.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Each subclass casts obj to the type it expects, and nothing here checks that type.
     */
    public abstract void bind(Object obj);
}
