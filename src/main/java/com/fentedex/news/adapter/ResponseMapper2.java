/*
 * Acts as a stream mapping function whose conversion is chosen by kind. Kind 0 unwraps a
 * ListOfflineArticle into its article, and kind 1 turns a response holding a HeadlineBean into an
 * Observable of its headlines. Any other kind returns the response data cast to List. Every cast
 * is unchecked, so the input must match the kind or a ClassCastException follows.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListOfflineArticle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public final class ResponseMapper2<T, R> implements Function<T, R> {
    public final int kind;

    public ResponseMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public final R apply(T baseResponse) {
        switch (kind) {
        case 0: {
            return ((R) (((ListOfflineArticle) baseResponse)).getArticle());
        }
        case 1: {
            // Returns an Observable rather than a value, so kind 1 belongs in flatMap, as
            // HeadlineListAdapter uses it.
            return  ((R) Observable.fromIterable(((HeadlineBean) ((BaseResponse) baseResponse).data).headlines));
        }
        default: {
            BaseResponse response = (BaseResponse) baseResponse;
            return  ((R) (List) response.data);
        }
        }
    }
}
