package app.history
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus

fun deleteTextHistory(text: String) {
    // The given string is stored as the whole text-history value, so it is read back as JSON by
    // getTextHistory.
    PreferenceUtils.getPreferences().edit().putString("search_text_history", text).commit()
    RxEventBus.Holder.INSTANCE.post(SearchHistoryEvent())
}

/**
 * The background job that Launcher.startDeferred runs (a suspend block over a CoroutineScope):
 * it calls deleteTextHistory and completes at once.
 */
class DeleteTextHistory(private val text: String, private val completion: Continuation<Any?>?) : Function2<CoroutineScope, Continuation<Any?>, Any?>,
    app.function.Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        deleteTextHistory(text)
        return Unit
    }
}
