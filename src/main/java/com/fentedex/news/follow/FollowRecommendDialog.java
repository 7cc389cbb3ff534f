/*
 * A dialog whose whole content is a horizontal RecyclerView filled from the given
 * FollowRecommendListData. The constructor copies the label list into the adapter and gives the
 * adapter a FollowRecommendDismissListener bound to this dialog. It then styles the window as a
 * full-width strip at the top.
 */
package com.fentedex.news.follow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.FollowRecommendListAdapter;
import com.fentedex.news.adapter.holder.FollowRecommendListData;

import app.follow.FollowRecommendDismissListener;

/**
 * The follows recommended after following someone, in a strip shown just below the follow button
 * (y, in window coordinates). It closes once the list has been emptied.
 */
public class FollowRecommendDialog extends Dialog {
    public final FollowRecommendListData listData;
    public final FollowRecommendListAdapter adapter;

    public FollowRecommendDialog(Activity activity, FollowRecommendListData listData, int y, String reportSource) {
        super(activity);
        this.listData = listData;
        // Window features must be requested before setContentView, which runs further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adapter = new FollowRecommendListAdapter(reportSource, false);
        // With no label data, the adapter starts with an empty list.
        if (listData.getFollowLabelData() != null) {
            adapter.followLabels.addAll(listData.getFollowLabelData());
        }
        adapter.listener = new FollowRecommendDismissListener(this);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        setContentView(recyclerView);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame, so only the white
            // list shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // With TOP gravity, y is the offset down from the top of the window.
            params.y = y;
            window.setAttributes(params);
        }
    }
}
