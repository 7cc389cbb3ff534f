/*
 * Common base that the adapter casts every explore row holder to.
 */
package com.fentedex.news.explore.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.BaseData;

public abstract class ExploreBaseViewHolder extends RecyclerView.ViewHolder {

    public ExploreBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // Runs before subclass field initializers, so view fields set in bindViews must not have
        // initializers of their own or they would be overwritten.
        bindViews(itemView);
    }

    public abstract void bindViews(View root);

    public abstract void bindData(BaseData data);

    public abstract void recycle();
}
