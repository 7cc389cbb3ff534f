/*
 * A static title row: initViews looks up no views and bindItemContent sets nothing, so the row
 * shows only what its layout inflates, and rebinding changes nothing.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.data.RecommendTitle;

public class RecommendTitleViewHolder extends BaseViewHolder<RecommendTitle> {

    public RecommendTitleViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindItemContent() {

    }

    @Override
    public final void initViews(@NonNull View itemView) {

    }
}
