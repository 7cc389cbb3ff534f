package com.fentedex.news.listening.contract;

import view.ListenHomeView;

import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.listening.data.SubscribedAuthors;

import java.util.List;

/**
 * getSubscribedList may return null, so callers check it and its list before use. hideTipView runs
 * whenever the page leaves the screen.
 */
public abstract class ListenHomeContract$Presenter extends BasePresenter<ListenHomeContract$Model, ListenHomeView> {
    public abstract void getListenAuthors();
    public abstract void getListenChannelConfig();
    public abstract List<BaseData> getDataList();
    public abstract SubscribedAuthors getSubscribedList();
    public abstract void hideTipView();
}
