/*
 * A row with no views or data to bind: setup, binding and payload updates all do nothing, so it
 * only takes up its layout space.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.adapter.AdapterPresenter;

import java.util.List;

public class EmptyViewHolder extends BaseViewHolder<Object> {

    public EmptyViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
    }

    /**
     * Nothing to bind; the item view stays as inflated.
     */
    @Override
    public final void bindItemContent() {
    }

    @Override
    public final void bindPayloads(int index, AdapterPresenter presenter, List payloads) {
    }
}
