/*
 * A single adapter implements five callback interfaces over one untyped target, and each method
 * casts that target to the type it needs. Only the method that matches the target's real type may
 * be called; the others throw ClassCastException. It serves gender changes, list results, cursor
 * rows of dropped-log counts, predicate tests and a config continuation.
 */
package com.fentedex.news

import android.database.Cursor
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.adapter.DataCallback
import com.fentedex.news.widget.GenderGroup
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import eventstore.EventStore
import io.reactivex.functions.Predicate
import io.reactivex.functions.BiConsumer
import configstore.ConfigContainer

class FragmentCallbacks(val target: Any) :
    SuccessContinuation<ConfigContainer, com.google.firebase.remoteconfig.internal.a_2.a_3>,
    GenderGroup.OnGenderChangeListener, BiConsumer<List<Any>, Throwable>, EventStore.Mapper<Cursor, Any?>,
    Predicate<Any> {

    override fun saveGender(gender: Int) {
        (target as InterestGenderFragment).run {
            // The next-step button is enabled only once a gender has been saved.
            PreferenceUtils.getPreferences().edit().putInt("interest_gender", gender).apply()
            binding.tvNextStep.isEnabled = true
        }
    }

    override fun accept(t: List<Any>?, u: Throwable?) {
        (target as DataCallback<Any?>).run {
            // An error passed in u is ignored, and a null list delivers nothing to the callback.
            t?.let {
                onGetData(it)
            }
        }
    }

    override fun apply(t: Cursor): Any? {
        val store = target as EventStore
        // each row holds a drop count and the log source it belongs to
        while (t.moveToNext()) {
            val count = t.getInt(0)
            val logSource = t.getString(1)
            store.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource)
        }
        return null
    }

    override fun test(t: Any): Boolean {
        // The test result is whatever the target function returns for t.
        return (target as kotlin.jvm.functions.Function1<Any, Boolean>).invoke(t)
    }

    override fun then(result: ConfigContainer?): Task<com.google.firebase.remoteconfig.internal.a_2.a_3> {
        // The fetched config is ignored, and the task completes at once with the target as its
        // result.
        return Tasks.forResult(target as com.google.firebase.remoteconfig.internal.a_2.a_3)
    }
}
