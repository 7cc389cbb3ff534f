/*
 * A function object that ignores its argument and returns a new, empty BaseResponse typed for
 * lists of UserSearch.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.news.publication.data.UserSearch

object ErrorReturnFunction : (Any) -> Any {

    /**
     * Any failure becomes a default response, so the nickname search stream keeps running.
     */
    override fun invoke(error: Any): Any {
        return BaseResponse<List<UserSearch>>()
    }
}
