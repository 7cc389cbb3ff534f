/*
 * Emits each element of a response's data one by one. The data must be an Iterable, or the cast
 * fails.
 */
package app.video.data

import com.fentedex.common.data.BaseResponse
import io.reactivex.Observable

object ResponseItemsMapper : (BaseResponse<*>) -> Observable<Any?> {
    override fun invoke(response: BaseResponse<*>): Observable<Any?> = Observable.fromIterable(response.data as Iterable<*>)
}
