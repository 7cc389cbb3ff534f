/*
 * Base for simple RecyclerView holders that keep the owning activity and fragment and receive
 * their data through bind.
 */
package com.fentedex.news.adapter.holder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSimpleViewHolder<T> extends RecyclerView.ViewHolder {
    public final Activity activity;
    public final Fragment fragment;

    public abstract void bind(int position, T data);

    public abstract void initViews(@NonNull View view);

    public BaseSimpleViewHolder(Activity activity, @NonNull View itemView, Fragment fragment) {
        super(itemView);
        this.activity = activity;
        this.fragment = fragment;
        // initViews runs inside this constructor, before any subclass field initializer or
        // constructor body. Field initializers therefore overwrite subclass fields set there, and
        // values the subclass constructor assigns are not yet set.
        initViews(itemView);
    }
}
