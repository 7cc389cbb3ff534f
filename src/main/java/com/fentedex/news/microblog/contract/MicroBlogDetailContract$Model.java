package com.fentedex.news.microblog.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.ListArticle;

import io.reactivex.m_2;

/**
 * Both calls take an article id and return a single ListArticle response.
 */
public interface MicroBlogDetailContract$Model extends BaseModel {
    m_2<BaseResponse<ListArticle>> fetchDetail(String articleId);

    m_2<BaseResponse<ListArticle>> fetchRelated(String articleId);
}
