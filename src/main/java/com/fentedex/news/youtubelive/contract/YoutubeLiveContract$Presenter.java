package com.fentedex.news.youtubelive.contract;

import com.fentedex.common.mvpbase.BasePresenter;

import liveview.YoutubeLiveView;

/**
 * Base presenter tying the live article model to its view.
 */
public abstract class YoutubeLiveContract$Presenter extends BasePresenter<YoutubeLiveContract$Model, YoutubeLiveView> {

}
