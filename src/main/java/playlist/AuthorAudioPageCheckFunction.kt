/*
 * Returns normally only when data and its audio list are both present; otherwise the exception,
 * with no message, fails its caller.
 */
package playlist

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.AuthorAudio

/**
 * Rejects a response lacking data or an audio list by throwing RuntimeException.
 */
internal class AuthorAudioPageCheckFunction : Function1<BaseResponse<AuthorAudio>, Unit> {
    override fun invoke(p1: BaseResponse<AuthorAudio>) {
        val data = p1.data
        if (data == null || data.audios == null) {
            throw RuntimeException()
        }
    }
}
