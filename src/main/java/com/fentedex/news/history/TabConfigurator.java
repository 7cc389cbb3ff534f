/*
 * Implements four unrelated callbacks over one target object, and each method casts target to the
 * type it needs. onConfigureTab labels tabs from the activity's titles, test filters data items, c
 * copies a flag into an activity's fullscreen field, and onClick closes a popup.
 * ReadHistoryActivity builds it with itself, which only onConfigureTab accepts.
 */
package com.fentedex.news.history;

import android.widget.PopupWindow;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.user.UserInfoFragment;
import com.fentedex.news.widget.FollowButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.youtube.player.YouTubePlayer;
import com.galviza.news.more.ke.R;

import io.reactivex.functions.Predicate;

import topic.SynoLorSource;
import app.youtube.listener.DetailInitListener;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, Predicate, FollowButton.ClickListener, YouTubePlayer.a_2 {
    public final Object target;

    public TabConfigurator(Object target) {
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        ReadHistoryActivity activity = (ReadHistoryActivity) this.target;
        int defaultTab = ReadHistoryActivity.DEFAULT_TAB;
        activity.getClass();
        tab.setCustomView(R.layout.tab_inbox);
        // Position i indexes titles, so titles must hold an entry for every pager page.
        tab.setText((CharSequence) activity.titles.get(i));
    }

    @Override
    public final boolean test(Object o) {
        SynoLorSource topic = (SynoLorSource) this.target;
        BaseData baseData = (BaseData) o;
        // Keeps an item unless it is a ListArticle whose id equals the head article's id. When
        // there is no head article, everything passes.
        return topic.headArticle == null || !(baseData instanceof ListArticle) || !topic.headArticle.id.equals(((ListArticle) baseData).id);
    }

    @Override
    public final void c(boolean z) {
        ((DetailInitListener) this.target).activity.fullscreen = z;
    }

    @Override
    public final void onClick() {
        PopupWindow window = ((UserInfoFragment) this.target).popupWindow;
        if (window != null) {
            window.dismiss();
            // Runs only when a popup exists: the popup is dismissed and
            // sp_key_follow_tip_show_times is set to 2.
            PreferenceUtils.getAppPrefs().edit().putInt("sp_key_follow_tip_show_times", 2).apply();
        }
    }
}
