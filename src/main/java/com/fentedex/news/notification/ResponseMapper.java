/*
 * Flattens responses into RxJava Observables of their items, choosing the source by type. Type 0
 * emits the KeepAliveNotification list held in the response data. Type 1 defers to
 * FullScreenVideoModel. Any other type treats the response itself as a list of ListArticle.
 */
package com.fentedex.news.notification;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.KeepAliveNotification;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.video.model.FullScreenVideoModel;

import io.reactivex.Observable;

import java.util.List;

import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {

    public final int type;

    @Override
    public final Object apply(Object response) {
        Object result;
        switch (type) {
            case 0:
                Iterable<KeepAliveNotification> list = (Iterable<KeepAliveNotification>) ((BaseResponse) response).data;
                // fromIterable rejects a null iterable, so a response with null data makes apply
                // throw instead of emitting nothing.
                result = Observable.fromIterable(list);
                break;
            case 1:
                result = FullScreenVideoModel.toRelatedDataStream((BaseResponse) response);
                break;
            default:
                List<ListArticle> articles = (List<ListArticle>) response;
                result = Observable.fromIterable(articles);
        }
        return result;
    }

    public ResponseMapper(int type) {
        this.type = type;
    }
}
