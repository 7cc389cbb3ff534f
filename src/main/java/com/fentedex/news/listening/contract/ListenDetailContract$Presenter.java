package com.fentedex.news.listening.contract;

import view.ListenDetailView;

import com.fentedex.common.mvpbase.BasePresenter;

/**
 * Drives the detail view; both entry points take the audio id being shown.
 */
public abstract class ListenDetailContract$Presenter extends BasePresenter<ListenDetailContract$Model, ListenDetailView> {
    public abstract void initData(String audioId);
    public abstract void recommendPodcast(String audioId);
}
