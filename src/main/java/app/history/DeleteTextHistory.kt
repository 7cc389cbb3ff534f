package app.history
import app.model.event.DefaultEvent

import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus

fun deleteTextHistory(text: String) {
    // The given string is stored as the whole text-history value, so it is read back as JSON by
    // getTextHistory.
    PreferenceUtils.getPreferences().edit().putString("search_text_history", text).commit()
    RxEventBus.Holder.INSTANCE.post(DefaultEvent())
}
