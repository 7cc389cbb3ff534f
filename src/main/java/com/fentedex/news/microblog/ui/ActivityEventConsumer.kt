/*
 * Routes an event-bus value to a behaviour chosen by the integer type. Type 0 updates a photo
 * activity's comment count from a matching post holder, and type 1 acts on a live activity's
 * player. Any other type calls target as a one-argument function with the event. target is cast to
 * the class its type expects, so a mismatched pair throws ClassCastException on the first event.
 */
package com.fentedex.news.microblog.ui

import android.os.RemoteException
import android.text.TextUtils
import app.model.event.MatchPostHolder
import com.fentedex.news.youtubelive.YoutubeLiveActivity
import com.google.android.youtube.player.internal.q_2
import com.google.android.youtube.player.internal.s
import io.reactivex.functions.Consumer

class ActivityEventConsumer(val target: Any, val type: Int) :
    Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                val activity = target as MicroBlogPhotoActivity
                val holder = t as MatchPostHolder?
                if (holder != null) {
                    // Only a holder whose postId equals the article's topicId is applied.
                    // holder.position is stored as the comment count before the label is redrawn.
                    if (TextUtils.equals(holder.postId, activity.article!!.topicId)) {
                        activity.article!!.commentNum = holder.position
                        activity.updateCommentCount()
                    }
                }
            }
            1 -> {
                val activity = target as YoutubeLiveActivity
                val youtube = activity.youTubePlayer
                if (youtube != null && (youtube as s).d()) {
                    val player = activity.youTubePlayer as s
                    try {
                        player.b.u()
                    } catch (e: RemoteException) {
                        throw q_2(e)
                    }
                }
            }
            else -> {
                // The cast checks only that target is a one-argument function; its parameter type
                // is not checked.
                @Suppress("UNCHECKED_CAST")
                val function = target as (Any) -> Unit
                function(t)
            }
        }
    }
}
