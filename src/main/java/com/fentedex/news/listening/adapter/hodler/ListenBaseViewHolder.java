/*
 * Common base for the listening list's view holders: it keeps the host activity and fragment, and
 * it declares initView and bind for each row type to implement.
 */
package com.fentedex.news.listening.adapter.hodler;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.BaseData;

public abstract class ListenBaseViewHolder extends RecyclerView.ViewHolder {
    public final Fragment fragment;
    public final Activity activity;
    public ListenBaseViewHolder(@NonNull Activity activity, @NonNull View itemView, @NonNull Fragment fragment) {
        super(itemView);
        this.fragment = fragment;
        this.activity = activity;
        // initView runs inside this constructor, before any subclass field initializers. A
        // subclass field set in initView must not have its own initializer, or that initializer
        // would overwrite it.
        initView(itemView);
    }

    public abstract void initView(View v);

    public abstract void bind(BaseData data);
}
