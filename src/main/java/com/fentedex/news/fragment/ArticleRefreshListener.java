/*
 * Handles a pull-to-refresh on an article list. It shows the loading page if needed, reloads the
 * presenter and fragment, and stamps the channel's refresh time. For the for_you channel it also
 * counts refreshes in app preferences.
 */
package com.fentedex.news.fragment;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ChannelItem;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.refresh.OnRefreshListener;
import singleton.SingletonHolder;

public final class ArticleRefreshListener implements OnRefreshListener {
    public final ArticleListFragment fragment;

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        LoadService loadService = fragment.loadService;
        Class<?> currentCallback = loadService != null ? loadService.loadLayout.getCurrentCallback() : null;
        // The loading page replaces the list only when success content is not showing, so a list
        // that already has content stays visible during the refresh.
        if (loadService != null && currentCallback != SuccessCallback.class) {
            loadService.showCallback(LoadingCallback.class);
        }
        fragment.presenter.refresh();
        fragment.onRefresh();
        ChannelItem.setTime(fragment.channelId, System.currentTimeMillis());
        if ("for_you".equals(fragment.channelId)) {
            int refreshCount = PreferenceUtils.getAppPrefs().getInt("sp_key_for_you_refresh_count", 0) + 1;
            // The stored counter is written only while the new value is below ten. It therefore
            // stops at nine, and from then on every refresh computes 10 and takes this branch.
            if (refreshCount >= 10) {
                fragment.getContext();
                SingletonHolder.getInstance();
                fragment.getActivity();
            } else {
                PreferenceUtils.getAppPrefs().edit().putInt("sp_key_for_you_refresh_count", refreshCount).apply();
            }
        }
    }

    public ArticleRefreshListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }
}
