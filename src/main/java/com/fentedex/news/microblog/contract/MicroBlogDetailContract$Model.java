package com.fentedex.news.microblog.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.ListArticle;

import io.reactivex.Observable;

/**
 * Both calls take an article id and return a single ListArticle response.
 */
public interface MicroBlogDetailContract$Model extends BaseModel {
    Observable<BaseResponse<ListArticle>> fetchDetail(String articleId);

    Observable<BaseResponse<ListArticle>> fetchRelated(String articleId);
}
