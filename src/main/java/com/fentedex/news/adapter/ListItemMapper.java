/*
 * One reactive mapping function with three behaviours chosen by mapType. Mode 0 sets showStyle 501
 * on type-21 articles and returns the same article. Mode 1 flattens a list into an Observable. Any
 * other value converts a response through MicroBlogListAdapterModel.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.model.MicroBlogListAdapterModel;
import io.reactivex.Observable;

import java.util.List;

public final class ListItemMapper implements io.reactivex.functions.Function {

    public final int mapType;

    @Override
    public final Object apply(Object obj) {
        ListArticle article;
        switch (this.mapType) {
            case 0:
                article = (ListArticle)obj;
                // The article is changed in place and returned.
                if (article.getType() == 21) {
                    article.showStyle = 501;
                }
                return article;
            case 1:
                return Observable.fromIterable((List)obj);
            default:
                return MicroBlogListAdapterModel.toArticleObservable((BaseResponse)obj);
        }
    }

    public ListItemMapper(int i10) {
        this.mapType = i10;
    }
}
