/*
 * Forwards each value it is invoked with into target, casting it to DownloadRecord; a value of
 * another type throws ClassCastException.
 */
package app.download.ui

import androidx.lifecycle.MutableLiveData
import app.download.model.DownloadRecord

/**
 * Relays each value of the stored download record of url into the screen's own live data.
 */
class TaskLiveDataLambda(
    private val url: String,
    private val target: MutableLiveData<DownloadRecord>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        target.value = value as DownloadRecord?
    }
}
