/*
 * Builds the detail screen's two content requests: each method creates an ApiService through
 * ApiClient, asks it for the given id, and returns that Observable after passing it through
 * RxSchedulingHelpers.ioToMain.
 */
package com.fentedex.news.microblog.model;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.microblog.contract.MicroBlogDetailContract;
import com.fentedex.news.network.ApiService;

import io.reactivex.Observable;

import java.util.concurrent.ThreadPoolExecutor;

public class MicroBlogDetailModel implements MicroBlogDetailContract.Model {
    /**
     * Requests the post's content through getContentStatic; MicroBlogDetailPresenter.loadContent
     * subscribes to this Observable.
     */
    @Override
    public final Observable<BaseResponse<ListArticle>> fetchDetail(String id) {
        Observable<BaseResponse<ListArticle>> contentStatic = ApiClient.createService(ApiService.class).getContentStatic(id);
        ThreadPoolExecutor executor = RxExecutors.executor;
        return RxSchedulingHelpers.ioToMain(contentStatic);
    }

    /**
     * Follows the same steps as fetchDetail, but calls the getContentDynamic endpoint for the id.
     */
    @Override
    public final Observable<BaseResponse<ListArticle>> fetchRelated(String id) {
        Observable<BaseResponse<ListArticle>> contentDynamic = ApiClient.createService(ApiService.class).getContentDynamic(id);
        ThreadPoolExecutor executor = RxExecutors.executor;
        return RxSchedulingHelpers.ioToMain(contentDynamic);
    }
}
