/*
 * Common base for holders owned by a LannetroDetailsActivity. Subclasses keep the activity
 * reference and implement two binds: a partial bind driven by payloads, and a full bind of one
 * item from the list.
 */
package com.fentedex.news.lannetro.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;

import java.util.List;

public abstract class LannetroBaseViewHolder extends RecyclerView.ViewHolder {

    public final LannetroDetailsActivity activity;

    public LannetroBaseViewHolder(LannetroDetailsActivity activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
    }

    public abstract void bindList(@NonNull List payloads);

    public abstract void bindItem(int position, List videos);
}
