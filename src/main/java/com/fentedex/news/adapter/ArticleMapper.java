/*
 * Maps a stream item by a mode fixed at construction: modes 0 and 1 pass the item through cast as
 * a ListArticle, and every other mode unwraps a BaseResponse through
 * NewsAdapterModel.unwrapTopicGroup.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.model.NewsAdapterModel;

public final class ArticleMapper implements io.reactivex.functions.Function {
    public final int mode;

    public ArticleMapper(int mode) {
        this.mode = mode;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return (ListArticle) obj;
            case 1:
                return (ListArticle) obj;
            default:
                return NewsAdapterModel.unwrapTopicGroup((BaseResponse) obj);
        }
    }
}
