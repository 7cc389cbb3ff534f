/*
 * Inflates a screen with a login button and a follow recommendation panel, and fits it under the
 * status bar. Back, login and menu taps go to listener objects built with this fragment or its
 * activity. On each resume the red dot mirrors the host MeActivity's history flag. Each
 * visible-to-hidden period is logged to EventCache as a pair of visible and unvisible events
 * carrying the elapsed milliseconds.
 */
package com.fentedex.news.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.fragment.SmartBaseFragment;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.news.activity.HomeActionClickListener;
import com.fentedex.news.activity.MeActivity;
import com.fentedex.news.activity.OpenDrawerClickListener;
import com.fentedex.news.adapter.holder.HotCommentClickListener;
import com.fentedex.news.widget.FollowRecommendPanel;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.galviza.news.more.ke.R;

public class UserNotLoginFragment extends SmartBaseFragment {
    public static final int DEFAULT_VALUE;

    public FollowRecommendPanel followRecommendPanel;
    /**
     * Zero means no visible period is open; it is set when the fragment becomes visible and reset
     * after the unvisible event, so a second hide in a row logs nothing.
     */
    public long visibleStartTime = 0L;

    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onResume reads it.
     */
    public AppCompatImageView redPointView;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // Only a MeActivity host drives the dot; under any other host it keeps its layout
        // visibility.
        if (activity instanceof MeActivity) {
            boolean historyPointShow = ((MeActivity) activity).isHistoryPointShow();
            redPointView.setVisibility(historyPointShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        ActivityUtils.fitStatusBar(view.findViewById(R.id.view_status_bar), activity);

        redPointView = view.findViewById(R.id.iv_red_point);
        View loginButton = view.findViewById(R.id.btn_login);
        followRecommendPanel = view.findViewById(R.id.recommend_panel);
        // Title and refer are set on the panel before startLoadData is called.
        followRecommendPanel.setTitle(getString(R.string.see_other_people_on_more));
        followRecommendPanel.setRefer("me_follow_foryou");
        followRecommendPanel.startLoadData(2, "");

        view.findViewById(R.id.iv_back).setOnClickListener(new HotCommentClickListener(this,3));
        loginButton.setOnClickListener(new HomeActionClickListener(this, 3));
        view.findViewById(R.id.iv_menu).setOnClickListener(new OpenDrawerClickListener(getActivity(), 6));
    }

    @Override
    public final void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        if (isVisibleToUser) {
            visibleStartTime = System.currentTimeMillis();
            EventCache.getInstance().add(Event.fromFragmentVisible(this));
        } else if (visibleStartTime > 0L) {
            long visibleDuration = System.currentTimeMillis() - visibleStartTime;
            EventCache.getInstance().add(Event.fromFragmentUnVisible(this, visibleDuration));
            visibleStartTime = 0L;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_not_login, container, false);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Only the superclass handling runs; hiding does not touch the visibility timing above.
        super.onHiddenChanged(hidden);

    }


}
