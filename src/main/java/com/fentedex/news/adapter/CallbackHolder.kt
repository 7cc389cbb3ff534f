/*
 * Wraps one target object so it can serve as any of five callback types. Each callback casts
 * target to the type it expects, so only the callback matching the target's real type works, and
 * the rest throw ClassCastException.
 */
package com.fentedex.news.adapter

import android.database.Cursor
import com.fentedex.common.BaseApp
import com.fentedex.news.App
import com.fentedex.news.activity.BooleanListener
import com.fentedex.news.data.DBManager
import com.fentedex.news.data.ListHistory
import com.fentedex.news.history.HistoryFragment
import com.fentedex.news.video.presenter.FullScreenVideoPresenter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Predicate
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import eventstore.EventStore

class CallbackHolder(val target: Any) : Predicate<Any>, EventStore.Mapper<Any?, Any?>, BiConsumer<Any?, Any?>, ObservableOnSubscribe<Any>, BooleanListener {

    override fun onChanged(z: Boolean) {
        with(target as LocalNewsModel) { headlineListener?.onChanged(z) }
    }

    override fun apply(t: Any?): Any? {
        val self = target as EventStore
        val c = t as Cursor
        // For every remaining row, column 0 is read as an int and column 1 as a string, and the
        // row is recorded as dropped with reason MESSAGE_TOO_OLD. The mapper's result is always
        // null.
        while (c.moveToNext()) {
            val int = c.getInt(0);
            val string = c.getString(1);
            self.recordLogEventDropped(int, LogEventDropped.Reason.MESSAGE_TOO_OLD, string);
        }
        return null
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val histories = target as Array<ListHistory>
        val DEFAULT_OFFSET = HistoryFragment.DEFAULT_OFFSET
        val DEFAULT_VALUE = App.DEFAULT_VALUE
        // The delete runs only when the observable is subscribed, and its returned count is
        // emitted once before completion.
        val compute: Int = DBManager.getInstance(BaseApp.getAppContext()).historyDao()
            .delete(*histories);
        emitter.onNext(compute);
        emitter.onComplete();
        return

    }

    override fun test(t: Any): Boolean {
        // target must be a function whose result is a Boolean; any other result fails the cast.
        return (target as (Any?) -> Any?).invoke(t) as Boolean
    }

    override fun accept(t1: Any?, t2: Any?) {
        FullScreenVideoPresenter.onLoadMoreMePageResult(target as FullScreenVideoPresenter, t1 as List<*>?, t2 as Throwable?);
    }

}
