/*
 * Emits each item of a search response's data list one at a time; a null response throws at the
 * non-null assertion.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.news.publication.data.SearchResult
import io.reactivex.Observable

object ResponseDataFlattener : Function1<BaseResponse<List<SearchResult?>?>?, Observable<*>> {
    override fun invoke(it: BaseResponse<List<SearchResult?>?>?): Observable<*> {
        return Observable.fromIterable(it!!.data)
    }
}
