/*
 * Runs one of several small jobs, chosen by the integer type, on an untyped payload that each
 * branch casts to the class it needs: opening a URI, prompting on MainActivity, saving a video to
 * read history, updating the floating ball, finishing an activity or, for any other type,
 * prefetching keep-alive notifications. A payload of the wrong class makes the cast throw
 * ClassCastException inside run. The default branch can sleep between entries, which holds the
 * running thread for seconds at a time.
 */
package com.fentedex.news

import android.net.Uri
import android.text.TextUtils
import app.config.FeatureFlags
import app.floating.FloatBallController
import app.push2.ArticleLoader
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.EmailUtils
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.activity.MainActivity
import com.fentedex.news.adapter.holder.VideoYoutubeViewHolder
import com.fentedex.news.data.DBManager
import com.fentedex.news.data.KeepAliveNotification
import com.fentedex.news.data.ListHistory
import com.fentedex.news.fcm.BlockUpNotificationActivity
import com.bumptech.glide.Glide
import com.netease.tech.uibus.UIBusService
import com.galviza.news.more.ke.R
import java.util.Random

class BackgroundTask(val payload: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // When the locator returns no service, nothing is opened; the payload string may
            // itself be null.
            0 -> ServiceLocator.getService(
                UIBusService::class.java
            )?.openUri(payload as String?, null)
            1 -> (payload as MainActivity).tryShowSelectCountryPop()
            2 -> {
                val holder = payload as VideoYoutubeViewHolder
                VideoYoutubeViewHolder.DEFAULT_CODE
                App.DEFAULT_VALUE
                val historyDao = DBManager.getInstance(BaseApp.getAppContext()).historyDao()
                var videos = holder.data
                // Only the first clip of the holder's data is saved; with no data or an empty clip
                // list no history row is written.
                val video = videos?.videos?.getOrNull(0)
                if (video != null) {
                    val articleHistory = ListHistory()
                    articleHistory.type = 1
                    videos = holder.data
                    // The row uses type 1 and the id of the holder's data item, and is stamped
                    // with the current wall-clock time.
                    articleHistory.historyId = videos?.id
                    articleHistory.readTime = System.currentTimeMillis()
                    articleHistory.video = video
                    historyDao.insert(articleHistory)
                }
            }
            3 -> {
                val floatBallController: FloatBallController = payload as FloatBallController
                floatBallController.floatView.binding.pbProgress.setProgColor(R.color.text_green)
                floatBallController.floatView.binding.ivStatus.setImageResource(R.drawable.ic_download_float_done)
            }
            4 -> (payload as BlockUpNotificationActivity).finish()
            else -> {
                // The cast is unchecked: a payload that is not a List fails here, but elements of
                // the wrong type would only fail when they are read.
                val notifications = payload as List<KeepAliveNotification?>
                for (notification in notifications) {
                    notifications.size
                    val debug: Boolean = FeatureFlags.isTestEnv
                    // Entries that are null or have no URL are skipped before any work, including
                    // the pause at the end of the loop.
                    if (notification == null || TextUtils.isEmpty(
                            notification.url
                        )
                    ) continue
                    val uri = Uri.parse(notification.url)
                    // The picture is preloaded through Glide for every entry with a URL, even for
                    // entries that the scheme check below then drops.
                    if (!TextUtils.isEmpty(notification.picUrl)) {
                        val type = App.DEFAULT_VALUE
                        Glide.with(BaseApp.getAppContext()).load(notification.picUrl).preload()
                    }
                    // Only URIs with this custom scheme and a non-empty host get past here;
                    // entries dropped at this point also skip the pause.
                    if ("morebuzz" != uri.scheme) continue
                    val host: String = uri.host ?: continue
                    if (TextUtils.isEmpty(host)) continue
                    val map = EmailUtils.getQueryParameters(uri)
                    // Two hosts trigger an article fetch with the id query parameter, and the
                    // second passes true; any other host does no fetch but still pauses.
                    when (host) {
                        "news_article_detail" -> ArticleLoader.fetchArticle(map["id"], false)
                        "micro_blog_detail" -> ArticleLoader.fetchArticle(map["id"], true)
                    }
                    try {
                        // Pauses for a whole number of seconds from 0 to 9: for example, nextInt
                        // returning 4 gives 4000 ms before the next entry.
                        Thread.sleep(Random().nextInt(10).toLong() * 1000L)
                    } catch (e: InterruptedException) {
                        // On interruption the stack trace is printed and the loop moves on to the
                        // next entry.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
