package video.playback

import com.fentedex.common.data.BaseResponse

/**
 * Discards every successful response, and the response body is never read.
 */
internal object ResponseSuccessHandler : (BaseResponse<*>) -> Unit {
    override fun invoke(baseResponse: BaseResponse<*>) {
    }
}
