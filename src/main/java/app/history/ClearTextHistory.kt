package app.history
import app.model.event.DefaultEvent

import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus

fun clearTextHistory() {
    // An empty string is read back as an empty text history.
    PreferenceUtils.getPreferences().edit().putString("search_text_history", "").commit()
    RxEventBus.Holder.INSTANCE.post(DefaultEvent())
}
