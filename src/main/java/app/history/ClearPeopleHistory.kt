package app.history
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus

fun clearPeopleHistory() {
    // Clearing writes an empty string rather than removing the key, which the readers treat as an
    // empty list.
    PreferenceUtils.getPreferences().edit().putString("search_people_history", "").commit()
    RxEventBus.Holder.INSTANCE.post(SearchHistoryEvent())
}

/**
 * The background job that Launcher.startDeferred runs (a suspend block over a CoroutineScope):
 * it calls clearPeopleHistory and completes at once.
 */
class ClearPeopleHistory(private val completion: Continuation<Any?>?) : Function2<CoroutineScope, Continuation<Any?>, Any?>,
    app.function.Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        clearPeopleHistory()
        return Unit
    }
}
