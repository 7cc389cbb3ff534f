/*
 * Plays one of two roles. As a two-argument callback it either caches fetched ongoing
 * notifications or forwards both arguments to a wrapped function. As a success continuation it
 * turns a prior task's result into a follow-up task for the topic held in payload. Each path casts
 * payload without checking, so kind and payload must match the role being used.
 */
package com.fentedex.news.notification

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.fentedex.common.utils.PreferenceUtils
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.f0_2
import com.google.gson.Gson
import com.news.publication.ui.PostVideoFragment
import io.reactivex.functions.BiConsumer
import app.push2.ArticleLoader
import com.fentedex.news.data.KeepAliveNotification

class TopicSubscription(val payload: Any?, val kind: Int) : BiConsumer<Any?, Any?>, com.google.android.exoplayer2.source.rtsp.d_2.a_2, SuccessContinuation<Any?, Any?> {

    /**
     * When kind is 0, payload must be a Context and t a list of notifications; any other kind
     * needs payload to be a two-argument function.
     */
    override fun accept(t: Any?, t2: Any?) {
        if (kind == 0) {
            val context: Context = payload as Context
            val list = t as List<KeepAliveNotification>?
            NotificationHelper.sendFinishFetchBroadcast(context, list, t2 == null)
            if (list != null && list.size > 0) {
                ArticleLoader.cacheNotifications(list, true, true)
                val pref: SharedPreferences? = PreferenceUtils.getPushPrefs()
                // A Gson failure or a null preferences object (pref!! throws) is caught and
                // logged, so the broadcast and the ArticleLoader cache above still stand.
                try {
                    val json: String = Gson().toJson(list)
                    pref!!.edit().putString("sp_key_ongoing_notify_cache", json)
                            .putLong("sp_key_ongoing_cache_time", System.currentTimeMillis())
                            .apply()
                } catch (e: Exception) {
                    Log.e("h", Log.getStackTraceString(e))
                }
            }
        } else {
            val function: Function2<Any?, Any?, Unit> = payload as Function2<Any?, Any?, Unit>
            val index = PostVideoFragment.DEFAULT_INDEX
            function.invoke(t, t2)
        }
    }

    override fun then(r: Any?): Task<Any?> {
        val topic = payload as String?
        val task: f0_2 = r as f0_2
        val instance = FirebaseMessaging.getInstance()
        val localTopicOperation = c0_2("U", topic)
        val store = task.h
        synchronized(store) {
            store.b.a(localTopicOperation.c)
        }
        // The returned task completes only when the source handed to task.a is completed, so
        // anything chained on it waits until then.
        val taskCompletionSource = TaskCompletionSource<Any?>()
        task.a(localTopicOperation, taskCompletionSource)
        val iTask: Task<Any?> = taskCompletionSource.task
        task.g()
        return iTask
    }
}
