/*
 * FootballPresenter and ForyouAdapterPresenter take an implementation of this interface in their
 * constructors and pass it on to BaseNewsListPresenter. The screen implements these callbacks and
 * the presenter drives them.
 */
package com.fentedex.news.adapter;

import androidx.annotation.StringRes;

/**
 * The screen that hosts a news list presenter: it shows the load states, the refresh results and
 * toasts, and keeps the force-refresh flag that the presenter reads and resets.
 */
public interface AdapterHost {
    void showToast(@StringRes int resId);

    void showEmpty();

    void showContent();

    void showNoNet();

    void showError();

    void showRefreshResult(int articleSize, boolean scored, boolean isOffLine);

    void onRefreshResult(int articleSize, boolean scored);

    void showNoNewArticle();

    void showServerError();

    void showNoNetwork();

    void scrollToPosition(int pos);

    void scrollToTopAndRefresh();

    void scrollToTop();

    void onPageSelected(int position);

    void checkExposure();

    /**
     * Used together with getForceRefresh: the host only stores the flag, and the presenter decides
     * when to set it and when to clear it.
     */
    void setForceRefresh(boolean forceRefresh);

    boolean getForceRefresh();

    void onLoadComplete();

    void onScrollStopped();
}
