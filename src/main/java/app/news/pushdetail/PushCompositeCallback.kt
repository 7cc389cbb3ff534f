package app.news.pushdetail

import android.database.sqlite.SQLiteDatabase
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.TribesBean
import com.fentedex.news.newsdetail.push.PushNewsFooter
import com.fentedex.news.lannetro.adapter.LannetroDetailsAdapter
import com.news.publication.data.TribeSuggestion
import com.scwang.smartrefresh.layout.constant.RefreshState
import eventstore.EventStore
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Each interface casts target differently. A target of the wrong type throws ClassCastException.
 */
class PushCompositeCallback(private val target: Any) : PushNewsFooter.StateListener,
    LannetroDetailsAdapter.LoadMoreListener, EventStore.Mapper<Any, Any?>,
    ObservableOnSubscribe<TribesBean> {

    override fun apply(it: Any): Any? {
        val store = target as EventStore
        val database = it as SQLiteDatabase
        // Deletes every row first, then stamps last_metrics_upload_ms with the store's wall clock. Returns
        // null.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.time).execute()
        return null
    }

    /** The load-more listener closes the sheet; the footer's other states need nothing here. */
    override fun nextPager(state: RefreshState) {
    }

    override fun subscribe(e: ObservableEmitter<TribesBean>) {
        val response = (target as BaseResponse<*>)
        // data must be a TribeSuggestion. A null joined list emits nothing but still completes.
        val list = (response.data as TribeSuggestion).joined
        if (list != null) {
            // sort, most recently active first as in the tribe store, then emit at most the first 10
            if (list.size > 1) {
                list.sortByDescending { it.lastUpdateTime }
            }
            // 15 joined tribes emit the first 10 after sorting; 7 emit all 7.
            if (list.size > 10) {
                val result = list.subList(0, 10)
                for (bean in result) {
                    e.onNext(bean)
                }
            } else {
                for (bean in list) {
                    e.onNext(bean)
                }
            }
        }
        // Always completes, even when nothing was emitted.
        e.onComplete()
    }
}
