/*
 * MVP contract for the microblog detail page: the model fetches a post and its related content as
 * observables of BaseResponse, and the presenter binds that model to an ArticleListView.
 */
package com.fentedex.news.microblog.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.ListArticle;

import app.article.view.ArticleListView;

import io.reactivex.Observable;

public interface MicroBlogDetailContract {

    /**
     * Both calls take an article id and return a single ListArticle response.
     */
    interface Model extends BaseModel {
        Observable<BaseResponse<ListArticle>> fetchDetail(String articleId);

        Observable<BaseResponse<ListArticle>> fetchRelated(String articleId);
    }

    /**
     * Pairs the detail model with an ArticleListView and adds no members.
     */
    abstract class Presenter extends BasePresenter<Model, ArticleListView> {

    }
}
