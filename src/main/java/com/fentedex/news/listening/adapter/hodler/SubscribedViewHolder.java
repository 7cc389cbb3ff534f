/*
 * Shows the user's subscribed authors in a nested list, with a tip that is shown once. Clicking
 * the row calls hideTip, and a touch listener on the nested list is given this holder. hideTip
 * records the dismissal on the bound item and in shared preferences, so the tip stays hidden
 * across rebinds and later launches.
 */
package com.fentedex.news.listening.adapter.hodler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.listening.adapter.ListenHomeSubscribedAdapter;
import com.fentedex.news.listening.data.SubscribedAuthors;
import com.galviza.news.more.ke.R;

import java.util.List;

import listener.SubscribedTouchListener;

public class SubscribedViewHolder extends ListenBaseViewHolder implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView tipView;

    public static final int VIEW_TYPE = 0;
    public SubscribedViewHolder(@NonNull Activity activity, @NonNull View itemView, @NonNull Fragment fragment) {
        super(activity, itemView, fragment);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void initView(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        tipView = v.findViewById(R.id.tv_tip);
        v.setOnClickListener(this);
        // The touch listener is installed only if the tip had not yet been dismissed when this
        // holder was built; holders created after dismissal never get it.
        if (!PreferenceUtils.getPreferences().getBoolean("sp_key_listen_home_subscribed_tip_showed", false)) {
            recyclerView.setOnTouchListener(new SubscribedTouchListener(this));
        }
    }

    public SubscribedAuthors authors;
    @Override
    public final void bind(BaseData data) {
        if (data instanceof SubscribedAuthors) {
            authors = (SubscribedAuthors) data;
            // A null or empty author list falls through to hide the row, as does any other data
            // type.
            if (authors.followLabelDataList != null && !authors.followLabelDataList.isEmpty()) {
                List<FollowLabelData> followLabelDataList = authors.followLabelDataList;
                // A new adapter is created on each bind, so the nested list always reflects the
                // list from the current item.
                ListenHomeSubscribedAdapter adapter = new ListenHomeSubscribedAdapter(activity, followLabelDataList);
                recyclerView.setAdapter(adapter);
                if (authors.showTip) {
                    tipView.setVisibility(View.VISIBLE);
                } else {
                    // With showTip false, hideTip acts only if the tip view is still visible from
                    // an earlier bind of this reused holder.
                    hideTip();
                }
                itemView.setVisibility(View.VISIBLE);
                // Returning here skips the GONE below, which is reserved for rows that have
                // nothing to show.
                return;
            }
        }
        itemView.setVisibility(View.GONE);
    }

    /**
     * Acts only while the tip is visible, so repeated calls write the preference just once. It
     * reads authors, which bind sets before it makes the tip visible.
     */
    public final void hideTip() {
        if (tipView.getVisibility() == View.VISIBLE) {
            authors.showTip = false;
            tipView.setVisibility(View.GONE);
            PreferenceUtils.getPreferences().edit().putBoolean("sp_key_listen_home_subscribed_tip_showed", true).apply();
        }
    }

    @Override
    public final void onClick(View v) {
        hideTip();
    }
}
