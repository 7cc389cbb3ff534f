/*
 * Reactive mapping function with three modes chosen by mapType. Mode 0 turns a BaseResponse's data
 * into an Observable of its elements. Mode 1 flattens a plain list. Any other value builds related
 * video data through FullScreenVideoModel.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.video.model.FullScreenVideoModel;
import io.reactivex.Observable;

import java.util.List;

public final class ResponseMapper implements io.reactivex.functions.Function {

    public final int mapType;

    @Override
    public final Object apply(Object obj) {
        switch (this.mapType) {
            case 0:
                return Observable.fromIterable((Iterable)((BaseResponse) obj).data);
            case 1:
                return Observable.fromIterable((List)obj);
            default:
                return FullScreenVideoModel.toRelatedDataStream((BaseResponse)obj);
        }
    }

    public ResponseMapper(int i10) {
        this.mapType = i10;
    }
}
