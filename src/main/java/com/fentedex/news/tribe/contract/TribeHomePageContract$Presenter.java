package com.fentedex.news.tribe.contract;

import com.fentedex.common.mvpbase.BasePresenter;

import app.tribe2.TribeHomePageView;

/**
 * Presenter base tying the tribe home page model to TribeHomePageView; it declares no members of
 * its own.
 */
public abstract class TribeHomePageContract$Presenter extends BasePresenter<TribeHomePageContract$Model, TribeHomePageView> {
}
