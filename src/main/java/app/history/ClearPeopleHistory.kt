package app.history
import app.model.event.DefaultEvent

import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus

fun clearPeopleHistory() {
    // Clearing writes an empty string rather than removing the key, which the readers treat as an
    // empty list.
    PreferenceUtils.getPreferences().edit().putString("search_people_history", "").commit()
    RxEventBus.Holder.INSTANCE.post(DefaultEvent())
}
