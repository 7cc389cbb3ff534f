/*
 * Rejects a response whose data or audio list is missing by throwing RuntimeException, and
 * otherwise returns without effect.
 */
package playlist

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.AuthorAudio

internal class AuthorAudioCheckFunction : Function1<BaseResponse<AuthorAudio>, Unit> {
    override fun invoke(p1: BaseResponse<AuthorAudio>) {
        val data = p1.data
        if (data == null || data.audios == null) {
            throw RuntimeException()
        }
    }
}
