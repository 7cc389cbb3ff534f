package app.history
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus

fun clearTextHistory() {
    // An empty string is read back as an empty text history.
    PreferenceUtils.getPreferences().edit().putString("search_text_history", "").commit()
    RxEventBus.Holder.INSTANCE.post(SearchHistoryEvent())
}

/**
 * The background job that Launcher.startDeferred runs (a suspend block over a CoroutineScope):
 * it calls clearTextHistory and completes at once.
 */
class ClearTextHistory(private val completion: Continuation<Any?>?) : Function2<CoroutineScope, Continuation<Any?>, Any?>,
    app.function.Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        clearTextHistory()
        return Unit
    }
}
