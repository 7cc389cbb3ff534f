/*
 * A search "see all" row that binds no data. It looks up its text view once and sends row taps to
 * a HotCommentClickListener with action code 1. bindItemContent and bindPayloads both do nothing,
 * so the row's text comes only from its layout.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.search.data.SearchSeeAll;
import com.appsflyer.R;

import java.util.List;

public class SearchViewAllViewHolder extends BaseViewHolder<SearchSeeAll> {
    public static final int DEFAULT_VALUE = 0;
    public SearchViewAllViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int extra, AdapterPresenter presenter, List<Object> payloads) {

    }

    @Override
    public final void bindItemContent() {

    }

    @Override
    public final void initViews(@NonNull View itemView) {
        TextView tv = itemView.findViewById(R.id.text);
        itemView.setOnClickListener(new HotCommentClickListener(this, 1));

    }
}
