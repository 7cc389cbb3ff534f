/*
 * Carries four jobs chosen by kind: a null-payload refresh of one download-center record, handling
 * a push message's string map, sending a report builder as a package-scoped broadcast, and passing
 * an Intent to m_2.a. A push message first loses its type when its operId names another country,
 * and its type value then picks a reply notification, a badge check or a routed notification.
 * Every branch casts first and second to the types it expects.
 */
package app.download.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import badge.BadgeChecker
import app.country.CountryManager
import app.download.model.DownloadRecord
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ActivityTracker
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.data.NotifyMsg
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.fcm.NotificationInfo
import com.fentedex.news.fcm.NotifyDataManager
import com.google.firebase.messaging.m_2
import org.json.JSONObject

class NotifyRunnable : Runnable {
    // kind selects which of the bundled tasks run() performs
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> {
                val docId = first as DownloadCenterActivity
                val diffResult = second as DownloadRecord
                docId.taskAdapter.updateItem(diffResult, null)
            }
            1 -> {
                val receiver = first as NotifyDataManager
                // The selector below is null for a null or empty map, and for a non-empty operId
                // that differs from the current country id. A null selector lands in the else
                // branch, which finds nothing to route.
                val extras = second as Map<String, String>?
                when (if (extras == null || extras.isEmpty()) null else {
                    val string = extras["operId"]
                    if (!TextUtils.isEmpty(string) && string != CountryManager.getCountryId()) null else extras["type"]
                }) {
                    "reply" -> {
                        // The event is posted and rtlChecked set before the body is parsed, so
                        // both happen even when parsing fails below.
                        RxEventBus.Holder.INSTANCE.post(NotifyMsg())
                        receiver.rtlChecked = true
                        val title = extras?.get("title")
                        val str = extras?.get("postId")
                        val str2 = extras?.get("firstCommentId")
                        try {
                            // A null or malformed body throws here. The catch at the end only
                            // prints it, so no reply notification is sent.
                            val obj = JSONObject(extras?.get("body"))
                            val sb2 = StringBuilder()
                            // obj[...] throws JSONException when productId is absent, and a
                            // non-string value fails the cast. Both exceptions are caught below.
                            var str3 = obj["productId"] as String?
                            val obj2 = obj["productId"]
                            if (obj2 is String) {
                                str3 = obj2
                            }
                            // An empty productId builds nothing. A value of "2" sets isRtl and
                            // uses the second template, and any other value uses the first, built
                            // from name, inter and ctt.
                            if (!TextUtils.isEmpty(str3)) {
                                receiver.isRtl =
                                    "2" == str3
                                if ("2" != str3) {
                                    sb2.append(obj.getString("name"))
                                    sb2.append(" ").append(obj.getString("inter")).append(" \"")
                                    // Characters up to and including space are trimmed from both
                                    // ends of ctt before it is quoted.
                                    sb2.append(obj.getString("ctt").trim { it <= ' ' }).append("\".")
                                } else {
                                    sb2.append("رد ").append(obj.getString("name")).append(" على تعليقك: \"")
                                    sb2.append(obj.getString("ctt").trim { it <= ' ' }).append("\".")
                                }
                                // When productId equals the current language id, the link points
                                // to the reply detail. Otherwise a language-mismatch link with the
                                // same postId and commentId is used, so a notification is sent
                                // either way.
                                if (TextUtils.equals(CountryManager.getLanguageId(), str3)) {
                                    val content = sb2.toString()
                                    val link = "morebuzz://replies_detail?postId=$str&commentId=$str2"
                                    obj.getLong("displayTime")
                                    receiver.sendReplyNotification(title, content, link)
                                } else {
                                    val content = sb2.toString()
                                    val link = "morebuzz://language_not_match?postId=$str&commentId=$str2"
                                    obj.getLong("displayTime")
                                    receiver.sendReplyNotification(title, content, link)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "user_badge" -> {
                        // New badges are checked only while the app is in the foreground, and
                        // otherwise the message is dropped.
                        if (ActivityTracker.getInstance().isForeground) {
                            BadgeChecker.checkNewBadges()
                        }
                    }
                    else -> {
                        var info: NotificationInfo? = null
                        if (extras != null && !extras.isEmpty()) {
                            val string2 = extras["operId"]
                            // Repeats the selector's operId check, so info is built only for
                            // messages without an operId or addressed to the current country.
                            if (TextUtils.isEmpty(string2) || string2 == CountryManager.getCountryId()) {
                                val notificationInfo = NotificationInfo()
                                notificationInfo.title = extras["title"]
                                notificationInfo.body = extras["body"]
                                notificationInfo.content = extras["content"]
                                notificationInfo.picUrl = extras["picUrl"]
                                notificationInfo.url = extras["url"]
                                notificationInfo.type = extras["type"]
                                notificationInfo.matchId = extras["matchId"]
                                notificationInfo.duration = extras["duration"]
                                notificationInfo.postSource = extras["postSource"]
                                notificationInfo.subType = extras["subType"]
                                notificationInfo.specialCoverageId = extras["specialCoverageId"]
                                notificationInfo.priority = extras["priority"]
                                notificationInfo.detail = extras["detail"]
                                notificationInfo.msgExtra = extras["msg_extra"]
                                notificationInfo.groupId = extras["groupId"]
                                // An unparsable message id is printed and the field keeps its
                                // default, while the rest of the notification is still built.
                                if (extras["transsionMsgId"] != null) {
                                    try {
                                        notificationInfo.transsionMsgId =
                                            extras["transsionMsgId"]?.toLong()!!
                                    } catch (e2: NumberFormatException) {
                                        e2.printStackTrace()
                                    }
                                }
                                try {
                                    // A missing pushTime makes !! throw, and a non-numeric one
                                    // throws NumberFormatException. Either way the current time is
                                    // used instead.
                                    notificationInfo.pushTime =
                                        extras["pushTime"]?.toLong()!!
                                } catch (exception: Exception) {
                                    notificationInfo.pushTime = System.currentTimeMillis()
                                }
                                // A notification needs a body or a picture URL. With neither, info
                                // stays null and nothing is routed.
                                if (!TextUtils.isEmpty(notificationInfo.body) || !TextUtils.isEmpty(
                                        notificationInfo.picUrl
                                    )
                                ) {
                                    info = notificationInfo
                                }
                            }
                        }
                        if (info != null) {
                            receiver.routeNotification(info)
                        }
                    }
                }
            }
            2 -> {
                val context = first as Context
                val builder = second as Report.Builder
                val intent = Intent("com.fentedex.news.ACTION_REPORT_EVENT")
                // setPackage restricts the broadcast to receivers in this app's own package, and
                // the builder travels as an extra.
                intent.setPackage(context.packageName)
                intent.putExtra("EXTRA_REPORT_BUILDER", builder)
                context.sendBroadcast(intent)
            }
            else -> {
                m_2.a(second as Intent)
            }
        }
    }
}
