/*
 * Throws a RuntimeException whenever a response's bizCode is not 10000, so only that success code
 * passes through.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse

object BizCodeCheck : (BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
        if (response.bizCode != 10000) {
            throw RuntimeException("code err")
        }
    }
}
