/*
 * Binds a feed row that holds a horizontal list of tribes taken from the bound ListArticle's
 * tribeVOS. A full bind builds a new TribesForYouAdapter over that list and channelId. A partial
 * bind with a TribeInfo payload finds the tribe with the same id and redraws only that visible
 * item, using the adapter kept in tribesAdapter.
 */
package com.fentedex.news.tribe.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.holder.BaseViewHolder;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.tribe.adapter.TribesForYouAdapter;
import com.fentedex.news.tribe.data.TribeInfo;
import com.galviza.news.more.ke.R;

import com.fentedex.common.utils.CollectionUtils;

import java.util.List;

public class TribesForYouViewHolder extends BaseViewHolder<ListArticle> {
    public RecyclerView recyclerView;
    /**
     * Kept so that a partial bind can pass this adapter's tribes list to the item it redraws.
     */
    public TribesForYouAdapter tribesAdapter;

    public TribesForYouViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View view) {
        super(activity, fragment, view);
    }

    @Override
    public final void initViews(@NonNull View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public final void bindItemContent() {
        tribesAdapter = new TribesForYouAdapter(data.tribeVOS, channelId);
        recyclerView.setAdapter(tribesAdapter);
    }

    @Override
    public final void bindPayloads(int channelId, AdapterPresenter presenter, List<Object> payload) {
        if (CollectionUtils.isEmpty(payload)) {
            bindItemContent();
        } else {
            // Only the first payload element is checked, and anything that is not a TribeInfo is
            // ignored.
            Object latestModel = payload.get(0);
            if (latestModel instanceof TribeInfo) {
                TribeInfo tribeInfo = (TribeInfo) latestModel;

                if (data == null || data.tribeVOS == null) {
                    return;
                }

                // refresh only the first matching tribe item
                for (int i = 0; i < data.tribeVOS.size(); i ++) {
                    TribeInfo tribeInfo2 = data.tribeVOS.get(i);
                    if (TextUtils.equals(tribeInfo.id, tribeInfo2.id)) {
                        try {
                            // Index i is used as the adapter position, so this relies on the
                            // adapter holding the tribes in the same order as data.tribeVOS. An
                            // item that is off screen returns null and is skipped.
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                            if (viewHolder != null) {
                                ((TribesForYouAdapter.MyViewHolder) viewHolder).bind(i, tribesAdapter.tribes, false);
                            }
                        } catch (Exception ignored) {
                        }
                        // Any exception from the lookup or the cast is dropped, and the search
                        // still stops at the first id match even if no rebind happened.
                        return;
                    }
                }
            }
        }
    }
}
