/*
 * Shows a tribe's administrators in a RecyclerView inflated from panel_tribe_admin_list. setData
 * stores the given list in admins and sets a new TribeAdminListAdapter over it on each call.
 */
package com.fentedex.news.tribe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.tribe.adapter.TribeAdminListAdapter;
import com.galviza.news.more.ke.R;

import java.util.List;

public class TribeAdminListPanel extends LinearLayout {

    public RecyclerView recyclerView;
    /**
     * Holds the same list reference last passed to setData, not a copy; it is null until then.
     */
    public List<FollowLabelData> admins;

    public TribeAdminListPanel(Context context) {
        this(context, null);
    }

    public TribeAdminListPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TribeAdminListPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.panel_tribe_admin_list, this);
        recyclerView = findViewById(R.id.recycler_view);
    }

    public void setData(List<FollowLabelData> admins) {
        this.admins = admins;
        // Each call creates a new adapter and replaces the old one instead of updating it.
        TribeAdminListAdapter tribeAdminListAdapter = new TribeAdminListAdapter(admins);
        recyclerView.setAdapter(tribeAdminListAdapter);
    }
}
