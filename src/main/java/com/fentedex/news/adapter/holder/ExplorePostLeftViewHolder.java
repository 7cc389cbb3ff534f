/*
 * Adds nothing to ExplorePostViewHolder. The constructor passes activity, fragment and item view
 * straight through, so binding and clicks are inherited.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ExplorePostLeftViewHolder extends ExplorePostViewHolder {

    public ExplorePostLeftViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }
}
