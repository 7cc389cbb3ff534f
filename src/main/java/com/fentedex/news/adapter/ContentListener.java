package com.fentedex.news.adapter;

import app.event.PostEvent;

/**
 * Declares view callbacks for the loading, content and error states of a post list, and for
 * refreshing its items.
 */
public interface ContentListener extends AdapterPresenter {

    void showLoading();

    void hideLoading();

    void showContent(PostEvent event);

    void showError();

    void resetFlagItems();

    void updateLanguageItems();

    void refreshItems();
}
