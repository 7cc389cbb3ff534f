/*
 * Shows recommended authors from a RecommendAuthors item in a nested list, creating a new adapter
 * on every bind. Any other data hides the row.
 */
package com.fentedex.news.listening.adapter.hodler;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.listening.adapter.ListenHomeYouMayLikeAdapter;
import com.fentedex.news.listening.data.RecommendAuthors;
import com.galviza.news.more.ke.R;

import java.util.List;

public class YouMayLikeViewHolder extends ListenBaseViewHolder {

    public RecyclerView recyclerView;
    public YouMayLikeViewHolder(@NonNull Activity activity, @NonNull View itemView, @NonNull Fragment fragment) {
        super(activity, itemView, fragment);
    }

    @Override
    public final void initView(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
    }

    @Override
    public final void bind(BaseData data) {
        if (data instanceof RecommendAuthors) {
            // The list is handed over without a size check, so an empty list still leaves the row
            // visible.
            List<FollowLabelData> followLabelDataList = ((RecommendAuthors) data).followLabelDataList;
            ListenHomeYouMayLikeAdapter adapter = new ListenHomeYouMayLikeAdapter(activity, followLabelDataList);
            recyclerView.setAdapter(adapter);
            // Restored because a recycled holder may have been set GONE by an earlier bind with
            // other data.
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
