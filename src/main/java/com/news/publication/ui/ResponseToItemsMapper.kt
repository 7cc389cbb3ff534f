package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.FollowLabelData
import io.reactivex.Observable

/**
 * Flattens a label-list response into an Observable that emits each FollowLabelData in list order;
 * if data is null, fromIterable throws instead of emitting.
 */
object ResponseToItemsMapper : (BaseResponse<List<FollowLabelData>>) -> Observable<FollowLabelData> {

    override fun invoke(data: BaseResponse<List<FollowLabelData>>): Observable<FollowLabelData> {
        return Observable.fromIterable(data.data)
    }
}
