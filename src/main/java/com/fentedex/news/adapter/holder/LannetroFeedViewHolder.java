/*
 * Shows a nested list of up to five videos from a ListArticle inside one feed row. initViews
 * prepares the inner RecyclerView once, bindItemContent creates its LannetroFeedAdapter on the
 * first bind and afterwards only swaps the video list, and bindPayloads asks that adapter to
 * refresh its rows.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.lannetro.adapter.LannetroFeedAdapter;
import com.galviza.news.more.ke.R;

import java.util.List;

/**
 * lannetro feed list holder.
 */
public class LannetroFeedViewHolder extends BaseViewHolder<ListArticle> {
    public RecyclerView recyclerView;
    public LannetroFeedAdapter adapter;

    public LannetroFeedViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View rootView) {
        // Each holder gets its own RecycledViewPool, so inner item views are not shared with other
        // rows' lists; fixed size and a view cache of 10 cut relayout and rebinding.
        recyclerView = rootView.findViewById(R.id.ry);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
    }

    @Override
    public final void bindPayloads(int position, @NonNull AdapterPresenter adapterClicks, List payloads) {
        if (adapter != null) {
            // Forwards an "update" payload to the inner rows instead of rebinding them; nothing
            // happens before the first full bind has created the adapter.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount() - 1, "update");
        }
    }

    @Override
    public final void bindItemContent() {
        List list = data.videos;
        if (list != null && list.size() > 5) {
            // subList is a view over the first five elements, e.g. eight videos become indices 0
            // to 4; a null list stays null.
            list = list.subList(0, 5);
        }
        if (adapter == null) {
            // The adapter keeps the fragment and channelId of the first bind, and later binds of a
            // recycled holder reuse it.
            adapter = new LannetroFeedAdapter(fragment, channelId);
            recyclerView.setAdapter(adapter);
        }
        adapter.videos = list;
        adapter.notifyDataSetChanged();
    }
}
