/*
 * Turns a follow-label response into an Observable that emits each FollowLabelData of its data
 * list, in order.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.FollowLabelData
import io.reactivex.Observable

object ResponseListFlattener : Function1<BaseResponse<List<FollowLabelData>>, Observable<*>> {
    override fun invoke(response: BaseResponse<List<FollowLabelData>>): Observable<*> {
        return Observable.fromIterable(response.data)
    }
}
