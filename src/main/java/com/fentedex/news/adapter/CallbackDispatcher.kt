package com.fentedex.news.adapter

import android.text.TextUtils
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.activity.ListLoadTask
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.data.DBManager
import com.fentedex.news.data.ListArticle
import com.fentedex.news.db.entity.OfflineArticleList
import com.fentedex.news.fcm.NotificationInfo
import com.fentedex.news.fcm.NotifyDataManager
import com.fentedex.news.fragment.ArticleListFragment
import com.fentedex.news.fragment.ForyouFragment
import com.fentedex.news.microblog.ui.MicroBlogDetailFragment
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.tribe.TribeListFragment
import com.fentedex.news.tribe.TribeBatchHelper
import com.fentedex.news.user.UserInfoFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import event.CommentEvent
import app.model.event.FollowLabelEvent
import feed.FeedEvent
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * One object implementing several callback interfaces; target is cast per callback and, for
 * accept, per kind.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int
  ) :
  io.reactivex.functions.BiConsumer<Any?, Any?>,
  TribeBatchHelper.OnFinishListener,
  kd.a_2.a_3<Any?>,
  OnCompleteListener<Any?>,
  io.reactivex.functions.Consumer<Any?> {

    override fun a(b2: kd.b_2<Any?>) {
        val m: qc.a_2 =target as qc.a_2

        val a2 = b2.get() as nc.a_2

        val timestamp = sc.e_2(a2)

        val listener = qc.b_2()
        // fall back to the "crash" origin when "clx" cannot be registered
        var listenerReg = a2.a("clx", listener)
        if (listenerReg == null) {
            listenerReg = a2.a("crash", listener)
        }
        if (listenerReg != null) {
            val taskQueue = sc.d_2()

            val timedOutEventsTask = sc.c_2(timestamp, TimeUnit.MILLISECONDS)

            // The queue and timeout task are set on the listener and on m inside one lock on m, so
            // code also locking m never sees one assigned without the other.
            synchronized(m) {
                // Each event in m.c is written into taskQueue.a in turn, so after the loop it
                // holds the last event.
                for (event in m.c) {
                    taskQueue.a = event
                }
                listener.b = taskQueue
                listener.a = timedOutEventsTask
                m.b = taskQueue
                m.a = timedOutEventsTask
            }
        }
    }

    /**
     * Kind 1 treats the pair as a notification list and error; every other kind forwards both
     * values unchanged to a function target.
     */
    override fun accept(value1: Any?, value2: Any?) {
        when (kind) {
            1 -> accept10(target as NotifyDataManager, value1 as List<*>?, value2 as Throwable?)
            else -> accept11(target as (Any?, Any?) -> Any?, value1, value2)
        }

    }

    private fun accept10(manager: NotifyDataManager, list: List<*>?, throwable: Throwable?) {
        // A non-null throwable skips everything; with no error the list is assumed non-null, and
        // an empty list leaves lastPullTime untouched.
        if (throwable == null && list!!.size > 0) {
            manager.lastPullTime = System.currentTimeMillis()
            // The cap is a remote string turned into an Int, so a non-numeric value throws here.
            val maxCount = td.c_2.d().e("pull_max_count").toInt()
            var count = 0
            for (item in list) {
                val info = item as NotificationInfo
                if (!manager.hasNotification(info.notificationId)) {
                    manager.addNotification(info)
                    count++
                }
                // Only newly added notifications count towards the cap; with pull_max_count 3 and
                // items A, A(known), B, C, D, the loop adds A, B, C and stops.
                if (count >= maxCount) {
                    break
                }
            }
        }
    }

    private fun accept11(action: (Any?, Any?) -> Any?, value1: Any?, value2: Any?) {
        action.invoke(value1, value2)
    }

    /**
     * Cancels the scheduled future without interrupting it once the task completes, whatever its
     * result.
     */
    override fun onComplete(p0: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onFinish() {
        val m = target as TribeListFragment.TribeObserver
        val list = DBManager.getInstance(BaseApp.getContext()).myTribeDao().queryAll()
        // The old list is cleared before the reload task is posted, so the view is empty until
        // ListLoadTask fills it.
        m.outer.tribeList.clear()
        ThreadUtils.post(ListLoadTask(3, m, list))
    }

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as ArticleListFragment
                val event = value as FollowLabelEvent
                fragment.adapter.notifyFollowRecommendList(event.data)
                val adapter = fragment.adapter
                val data = event.data
                adapter.notifyAuthorFollow(data.getId(), data.isFollowed())
            }
            1 -> {
                val fragment = target as ForyouFragment
                (fragment.adapter as ForyouAdapter).onFeedEvent(value as FeedEvent)
            }
            2 -> {
                val fragment = target as MicroBlogDetailFragment
                val event = value as CommentEvent?
                if (event != null && TextUtils.equals(event.topicId, fragment.article.topicId)) {
                    val commentTime = event.commentTime
                    val article = fragment.article
                    // An event whose commentTime matches the last one applied is not counted
                    // again, so a repeated event leaves the count unchanged.
                    if (commentTime != article.commentTime) {
                        if (event.deleted) {
                            var commentNum = article.commentNum
                            // Deletion never takes the count below zero.
                            if (commentNum > 0) {
                                commentNum--
                                article.commentNum = commentNum
                            }
                        } else {
                            article.commentNum++
                        }
                        article.commentTime = commentTime
                    }
                    // The bottom bar is refreshed for any event on this topic, even a repeated
                    // one.
                    fragment.statusView.updateStatus("comment")
                }
            }
            3 -> {
                val activity = target as NewsDetailActivity
                val list = value as OfflineArticleList?
                if (list != null) {
                    // Offline records carry no article object, so one is rebuilt from the stored
                    // fields before rendering.
                    activity.article = ListArticle()
                    activity.article.title = list.articleTitle
                    activity.article.body = list.body
                    activity.article.originUrl = list.originUrl
                    activity.article.postTime = list.updateTime
                    val source = ArticleSource()
                    source.name = list.source
                    source.logo = list.logoImgUrl
                    val article = activity.article
                    article.publisher = source
                    article.headerLogoUrl = list.headerLogoUrl
                    activity.renderArticle(false)
                } else {
                    activity.loadService.showEmpty(0, null, null, activity.retryListener)
                }
                // Runs on both paths, so loading finishes whether content or the empty state is
                // shown.
                activity.onArticleLoaded(true)
            }
            else -> {
                UserInfoFragment.refreshUserInfo(target as UserInfoFragment)
            }
        }
    }
}
