/*
 * Acts as four callback types, each handed to the caller as needed: an RxJava BiConsumer and
 * Consumer, a Play Services OnCompleteListener and a TribeBatchHelper.OnFinishListener. target
 * holds the object the callback acts on, and kind picks the branch inside the two accept methods
 * only. onComplete and onFinish each assume one fixed target type whatever kind is. The branches
 * merge pulled notifications into NotifyDataManager, update a feed, list or detail screen from an
 * event, fill a detail screen from an offline copy, or refresh user info.
 */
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
import config.ConfigManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import event.CommentEvent
import app.model.event.FollowLabelEvent
import app.event.PostEvent
import java.util.concurrent.ScheduledFuture

class CallbackDispatcher(
    val target: Any?,
    val kind: Int
  ) :
  io.reactivex.functions.BiConsumer<Any?, Any?>,
  TribeBatchHelper.OnFinishListener,
  OnCompleteListener<Any?>,
  io.reactivex.functions.Consumer<Any?> {

    /**
     * Kind 1 handles a notification pull result. Every other kind treats target as a two-argument
     * function and just forwards both values to it.
     */
    override fun accept(value1: Any?, value2: Any?) {
        when (kind) {
            1 -> accept10(target as NotifyDataManager, value1 as List<*>?, value2 as Throwable?)
            else -> accept11(target as (Any?, Any?) -> Any?, value1, value2)
        }

    }

    private fun accept10(manager: NotifyDataManager, list: List<*>?, throwable: Throwable?) {
        // Runs only when no error came and the list is non-empty; a successful result with a null
        // list makes the !! throw. A successful pull with items sets lastPullTime before any item
        // is added.
        if (throwable == null && list!!.size > 0) {
            manager.lastPullTime = System.currentTimeMillis()
            // The cap is read from config as a string, and a non-numeric value makes toInt throw
            // NumberFormatException before any item is added.
            val maxCount = ConfigManager.getInstance().getString("pull_max_count").toInt()
            var count = 0
            for (item in list) {
                val info = item as NotificationInfo
                if (!manager.hasNotification(info.notificationId)) {
                    manager.addNotification(info)
                    count++
                }
                // Only newly added notifications count toward the cap. With a cap of 3 and items A
                // (already known), B, C, D, E, the loop skips A and adds B, C and D. With a cap of
                // 0 or less, at most the first item is added.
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
     * When the task finishes, whether it succeeded or failed, the scheduled future in target is
     * cancelled, without interrupting it if it is already running.
     */
    override fun onComplete(p0: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Reads every saved tribe from the local database on the calling thread and clears the
     * fragment's list. It then posts a ListLoadTask built with 3, the observer and the query rows,
     * so the list is filled again later on the posted thread.
     */
    override fun onFinish() {
        val m = target as TribeListFragment.TribeObserver
        val list = DBManager.getInstance(BaseApp.getContext()).myTribeDao().queryAll()
        m.outer.tribes.clear()
        ThreadUtils.post(ListLoadTask(3, m, list))
    }

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as ArticleListFragment
                val event = value as FollowLabelEvent
                // A follow change updates both the recommend list and the author's follow state.
                // The local named adapter is the same presenter object.
                fragment.presenter.notifyFollowRecommendList(event.labelData)
                val adapter = fragment.presenter
                val data = event.labelData
                adapter.notifyAuthorFollow(data.getId(), data.isFollowed())
            }
            1 -> {
                val fragment = target as ForyouFragment
                (fragment.presenter as ForyouAdapterPresenter).onFeedEvent(value as PostEvent)
            }
            2 -> {
                val fragment = target as MicroBlogDetailFragment
                val event = value as CommentEvent?
                if (event != null && TextUtils.equals(event.topicId, fragment.article.topicId)) {
                    val commentTime = event.commentTime
                    val article = fragment.article
                    // An event with the same commentTime as the article was already applied, so
                    // the count changes only once per comment time. The status view is refreshed
                    // either way for a matching topic.
                    if (commentTime != article.commentTime) {
                        if (event.deleted) {
                            var commentNum = article.commentNum
                            // A deletion never takes the count below zero: 0 stays 0, and 5
                            // becomes 4.
                            if (commentNum > 0) {
                                commentNum--
                                article.commentNum = commentNum
                            }
                        } else {
                            article.commentNum++
                        }
                        article.commentTime = commentTime
                    }
                    fragment.statusView.updateStatus("comment")
                }
            }
            3 -> {
                val activity = target as NewsDetailActivity
                // A non-null offline row becomes a new ListArticle, set on the activity before its
                // fields are filled and then bound. The publisher is rebuilt from the stored
                // source name and logo.
                val list = value as OfflineArticleList?
                if (list != null) {
                    val article = ListArticle()
                    activity.article = article
                    article.title = list.articleTitle
                    article.body = list.body
                    article.originUrl = list.originUrl
                    article.postTime = list.updateTime
                    val source = ArticleSource()
                    source.name = list.source
                    source.logo = list.logoImgUrl
                    article.publisher = source
                    article.headerLogoUrl = list.headerLogoUrl
                    activity.bindArticle(false)
                } else {
                    // The loading view keeps the retry listener set on it when the screen was made.
                    activity.loadingView.showEmpty(0, null, null)
                }
                // Actions are re-enabled after both outcomes, the bound article and the empty
                // state alike.
                activity.setActionsEnabled(true)
            }
            else -> {
                // Any kind other than 0 to 3 refreshes the target user screen.
                UserInfoFragment.refreshUserInfo(target as UserInfoFragment)
            }
        }
    }
}
