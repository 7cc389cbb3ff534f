package com.fentedex.news.microblog.contract;

import com.fentedex.common.mvpbase.BasePresenter;

import app.article.view.ArticleListView;

/**
 * Pairs the detail model with an ArticleListView and adds no members.
 */
public abstract class MicroBlogDetailContract$Presenter extends BasePresenter<MicroBlogDetailContract$Model, ArticleListView> {

}
