/*
 * Runs one of three deferred jobs chosen by an integer type, with its two inputs passed untyped
 * and cast back inside run. Type 0 parses an address string and stores the resolved addresses in
 * an HttpDns host cache under the configured API domain, or clears that cache when none resolve.
 * Type 1 tells a weakly held download listener that a task paused. Any other type shows a push
 * notification, builds a delivery report saying whether it was really visible, submits it, and
 * posts a SwitchTask to a daemon thread.
 */
package com.fentedex.common.network

import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.config.FeatureFlags
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ActivityTracker
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.JsonUtil
import com.fentedex.news.fcm.NotificationInfo
import com.fentedex.news.fcm.NotificationUtils
import com.fentedex.news.fcm.NotifyDataManager
import com.fentedex.news.fcm.SwitchTask
import download.DownloadListener
import download.task.DownloadTask
import config.ConfigManager
import java.lang.ref.WeakReference
import java.net.InetAddress

/**
 * Callers must pair type with matching argument types, because a mismatch makes the casts in run
 * throw ClassCastException.
 */
class NetworkRunnable(@JvmField val type: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (first as HttpDns).let { httpdns ->
                    (second as String).let { ips ->
                        var ipList: ArrayList<InetAddress>? = null
                        // Only the first comma-separated group is used, and semicolons split it
                        // into addresses; for example "a;b,c" keeps "a;b", which gives a and b.
                        if (!TextUtils.isEmpty(ips)) {
                            val targetIps = if (ips.contains(",")) {
                                val array = ips.split(",").dropLastWhile { it.isEmpty() }
                                array[0]
                            } else {
                                ips
                            }
                            val array = if (targetIps.contains(";")) {
                                // dropLastWhile removes trailing empty pieces, so "a;" yields just
                                // a.
                                targetIps.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
                            } else {
                                arrayOf(targetIps)
                            }
                        // ipList stays null only when the input string was empty, and then the
                        // cache is cleared below.
                        ipList = ArrayList()
                        if (array != null && array.isNotEmpty()) {
                            array.forEach { ip ->
                                try {
                                    // every address after the first goes to the front or the back at random
                                    if (ipList.size == 0 || System.currentTimeMillis() % 2 == 1L) {
                                        // getByName parses a literal address without a lookup, but
                                        // a hostname would start a blocking DNS query.
                                        ipList.add(InetAddress.getByName(ip))
                                    } else {
                                        ipList.add(0, InetAddress.getByName(ip))
                                    }
                                } catch (e: Exception) {
                                    // A failed lookup drops only that entry, and the remaining
                                    // addresses are still tried.
                                    e.printStackTrace()
                                }
                                }
                            }
                        }
                        // The cache is changed in place: the single entry for
                        // FeatureFlags.apiDomain is replaced when any address resolved, and
                        // otherwise the whole cache, including other hosts, is emptied.
                        val cache = httpdns.getHostIpCache()
                        if (ipList != null && ipList!!.size > 0) {
                            cache[FeatureFlags.apiDomain] = ipList
                        } else {
                            cache.clear()
                        }
                    }
                }
            }
            // If the listener has been garbage-collected, get() returns null and the pause
            // callback is skipped.
            1 -> (first as WeakReference<*>).let { ref ->
                val listener = ref.get() as DownloadListener?
                (second as DownloadTask).let { task ->
                    listener?.onPause(task)
                }
            }
            else -> (first as NotifyDataManager).let { notify ->
                (second as NotificationInfo).let {
                    // The flag is refreshed from config before showing, and it is read back below
                    // to tag the report.
                    notify.miniPopupEnabled = ConfigManager.getInstance().isEnabled("mini_popup")
                    val showTrue = notify.showNotification(it)
                    // The URL maps to a source code: article "0", video "1", micro blog "4",
                    // otherwise null. The checks run in that order, so a URL with several markers
                    // takes the first match.
                    val sourceType = if (it.url.contains("news_article_detail")) {
                        "0"
                    } else if (it.url.contains("news_video_detail")) {
                        "1"
                    } else if (it.url.contains("micro_blog_detail")) {
                        "4"
                    } else {
                        null
                    }

                    val minIpopupEnabled = notify.miniPopupEnabled
                    val builder = Report.Builder()
                    // Only pop-up notifications get a subtype suffix in sid, plus bottom when mini
                    // popups are on.
                    if (JsonUtil.isPopUpNotification(it)) {
                        if (minIpopupEnabled) builder.bottom = "mini_popup"
                        builder.sid = JsonUtil.getSubTypeSuffix(it)
                    }
                    val systemEnabled = NotificationUtils.areNotificationsEnabled(BaseApp.getAppContext())
                    // A regular notification counts as shown only if showNotification succeeded
                    // and system notifications are enabled; a pop-up keeps showNotification's
                    // result whatever the system setting.
                    var normalRealShow = showTrue
                    if (!JsonUtil.isPopUpNotification(it) && !systemEnabled){
                        normalRealShow = false
                    }
                    builder.apply {
                        // Chat links are reported as user_push, and everything else as
                        // action_push_received.
                        action = if (ReportUtils.isChatLink(it.url)) "user_push" else "action_push_received"
                        itemId = it.url
                        this.sourceType = sourceType
                        // Pulled notifications record whether the app is in the foreground at this
                        // moment, and pushed ones always use referrer_push.
                        referrer = if (it.isPull) if (ActivityTracker.getInstance().isForeground) "referrer_pull_foreground" else "referrer_pull_background" else "referrer_push"
                        actionParam = it.actionParam
                        channelId = it.channelId
                        readTime = it.readTime
                        // Below API 29 the overlay check is skipped and reported as "true".
                        progress =
                           if (JsonUtil.isPopUpNotification(it)) {
                               // whether overlays may be drawn
                               (Build.VERSION.SDK_INT < 29 || Settings.canDrawOverlays(BaseApp.getAppContext())).toString()
                           } else {
                               // whether notifications are enabled
                               systemEnabled.toString()
                           }
                        // Brand and SDK level joined by an underscore, for example a brand X on
                        // API 33 gives "X_33".
                        followTopics  = "${Build.BRAND}_${Build.VERSION.SDK_INT}"
                        // top stays null unless the notification was judged really shown.
                        top = if (normalRealShow) "show" else null
                    }
                    ReportUtils.submitReport(Report(builder))
                    // Posted after the report is submitted, so run returns without waiting for
                    // that work.
                    ThreadUtils.postToDaemon(SwitchTask(it, 0))
                }
            }
        }
    }

}
