/*
 * RxJava mapping function. Kind 0 turns a BaseResponse's data list into an Observable of its
 * items; any other kind converts an AudioVO into articles.
 */
package com.fentedex.news.fcm

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.AudioVO
import io.reactivex.functions.Function

class ResponseMapper(private val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> io.reactivex.Observable.fromIterable((t as BaseResponse<*>).data as Iterable<*>)
            else -> kotlin.jvm.internal.PodcastHelpers.toListArticle(t as AudioVO)
        }
    }
}
