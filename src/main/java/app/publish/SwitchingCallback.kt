/*
 * One class serves as both an RxJava Function and a Consumer, and type decides which concrete
 * class fragmentRef is cast to and what each call does. As a Consumer, type 0 passes an AuthResult
 * to the authenticator activity, 1 dismisses a Dismissable, and any other value forwards a
 * PairItem to the podcast author list. As a Function, type 0 copies an uploaded link into a video
 * upload task, and any other type calls fragmentRef as a function. If type does not match the
 * class of fragmentRef or of the incoming value, the casts throw ClassCastException.
 */
package app.publish

import com.fentedex.common.base.BaseAccountAuthenticatorActivity
import com.fentedex.common.data.BaseResponse
import com.fentedex.news.listening.fragment.PodcastAuthorListFragment
import com.news.publication.data.UploadResponse
import com.news.publication.service.PostService
import dialog.Dismissable
import events.AuthResult
import events.Signal
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.listening.PairItem

class SwitchingCallback(
    private val fragmentRef: Any,
    private val type: Int
) : Function<Any?, Any?>, Consumer<Any?> {

    /**
     * The response is cast to AuthResult, Signal or PairItem according to type, so each stream
     * must emit the matching class.
     */
    override fun accept(response: Any?) {
        when (type) {
            0 -> {
                val activity = fragmentRef as BaseAccountAuthenticatorActivity
                BaseAccountAuthenticatorActivity.handleAuthResult(activity, response as AuthResult)
            }
            1 -> {
                val dismissable = fragmentRef as Dismissable
                val signal = response as Signal
                dismissable.dismiss()
            }
            else -> {
                val fragment = fragmentRef as PodcastAuthorListFragment
                PodcastAuthorListFragment.onPlayerChanged(fragment, response as PairItem)
            }
        }
    }

    override fun apply(response: Any): Any? {
        when (type) {
            0 -> {
                // For type 0 the video's uploaded cover link replaces its local cover path, and
                // the video is returned itself, so the chain carries it onward.
                val task = fragmentRef as PostService.VideoUploadInfo
                val base = response as BaseResponse<*>
                return task.also {
                    it.thumbnail = (base.data as UploadResponse).link
                }
            }
            else -> {
                // The unchecked cast is not checked until invoke runs; the result is then cast to
                // BaseResponse, so the function must return one.
                @Suppress("UNCHECKED_CAST")
                val function = fragmentRef as Function1<Any?, Any?>
                return function.invoke(response) as BaseResponse<*>
            }
        }

    }
}
