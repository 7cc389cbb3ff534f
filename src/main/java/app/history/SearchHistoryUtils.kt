/*
 * Keeps two search histories in preferences as JSON lists, newest first: people under
 * search_people_history and texts under search_text_history. Each add method reads the stored list
 * and builds the new one on the calling thread. It then writes that list with a blocking commit on
 * Dispatchers.IO and posts SearchHistoryEvent.
 */
package app.history

import android.annotation.SuppressLint
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.search.data.SearchAutoComplete
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SearchHistoryUtils {
    /**
     * Entries are matched by id and at most 9 old ones are kept, so the list never exceeds 10. For
     * example, 10 stored entries that include the new id leave 9 others, and the new entry goes in
     * front of them.
     */
    @SuppressLint("ApplySharedPref")
    fun addPeopleHistory(people: SearchAutoComplete) {
        // 移除相同id的人物，取出前9个
        val list = getPeopleHistory()
            .filterNot { it.id == people.id }
            .take(9)
            .toMutableList()
        // 放到第一个位置
        list.add(0, people)
        val data = Gson().toJson(list)
        GlobalScope.launch(Dispatchers.IO) {
            PreferenceUtils.getPreferences().edit().putString("search_people_history", data).commit()
            RxEventBus.Holder.INSTANCE.post(SearchHistoryEvent())
        }
    }

    @SuppressLint("ApplySharedPref")
    fun addTextHistory(people: SearchAutoComplete) {
        // Stored with type 0 and matched by name; 2 old entries are kept, so the list holds at
        // most 3.
        val filter = people.copy(type = 0)
        // 移除名字相同的
        val list = getTextHistory()
            .filterNot { it.name == filter.name }
            .take(2)
            .toMutableList()
        // 放到第一个位置
        list.add(0, filter)
        val data = Gson().toJson(list)
        GlobalScope.launch(Dispatchers.IO) {
            PreferenceUtils.getPreferences().edit().putString("search_text_history", data).commit()
            RxEventBus.Holder.INSTANCE.post(SearchHistoryEvent())
        }
    }

    fun getPeopleHistory() : ArrayList<SearchAutoComplete> {
        // Gson returns null for a missing or empty string, so the caller gets an empty list
        // instead.
        val data = PreferenceUtils.getPreferences().getString("search_people_history","")
        val type = object : TypeToken<List<SearchAutoComplete>>() {}.type
        return Gson().fromJson<ArrayList<SearchAutoComplete>>(data,type) ?: arrayListOf()
    }

    fun getTextHistory() : List<SearchAutoComplete> {
        val data = PreferenceUtils.getPreferences().getString("search_text_history","")
        val type = object : TypeToken<List<SearchAutoComplete>>() {}.type
        return Gson().fromJson<List<SearchAutoComplete>>(data,type) ?: arrayListOf()
    }
}
