package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.FollowLabelData

object EmptyResponseOnError : (Throwable) -> BaseResponse<List<FollowLabelData>> {

    /**
     * Any failure becomes a default response, so the label stream completes normally.
     */
    override fun invoke(error: Throwable): BaseResponse<List<FollowLabelData>> {
        return BaseResponse()
    }
}
