/*
 * Passes a stream error on to callback.onFailure. A null callback ignores the error.
 */
package app.video.data

import com.fentedex.news.adapter.DataCallback
import com.fentedex.news.data.BaseData

class ErrorCallbackAdapter(private val callback: DataCallback<List<BaseData>>?) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onFailure(throwable)
    }
}
