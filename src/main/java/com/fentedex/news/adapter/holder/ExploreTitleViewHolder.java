/*
 * Shows the title of an explore section header. initViews finds the title view once, and
 * bindItemContent writes data.title into it on every bind.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.explore.data.ExploreTitleData;
import com.galviza.news.more.ke.R;

public class ExploreTitleViewHolder extends BaseViewHolder<ExploreTitleData> {

    public TextView titleView;

    public ExploreTitleViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(activity, fragment, view);
    }

    @Override
    public final void bindItemContent() {
        titleView.setText(data.title);
    }

    @Override
    public final void initViews(@NonNull View view) {
        titleView = view.findViewById(R.id.tv_title);
    }
}
