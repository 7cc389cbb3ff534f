/*
 * Base for the single-layout list adapters here: subclasses supply createViewHolder,
 * onItemSelected and a holder bind, and this class wires them to RecyclerView. Each bind attaches
 * a fresh ItemClickListener carrying the item and its position, which calls onItemSelected and
 * then the optional listener.
 */
package com.news.publication.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSimpleAdapter<T> extends RecyclerView.Adapter {
    /**
     * Kept by reference, so the caller's later changes to the list show once a notify method is
     * called.
     */
    public final List<T> items;
    public OnItemClickListener listener;

    public interface OnItemClickListener<T> {
        void onItemClick(T t);
    }

    public abstract BaseViewHolder createViewHolder(ViewGroup viewGroup);

    public abstract void onItemSelected(int i, Object obj);

    public BaseSimpleAdapter(List<T> arrayList) {
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored, so each adapter has a single row layout.
        return createViewHolder(viewGroup);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        T t = this.items.get(i);
        baseViewHolder.itemView.setOnClickListener(new ItemClickListener(this, t, i));
        baseViewHolder.bind(t);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }
}
