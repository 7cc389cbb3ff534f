/*
 * Takes incoming notification payloads and decides whether and how each one is shown.
 * routeNotification filters by type and link and rewrites some links. processNotification drops
 * links already in recentUrls, passes pop-up plugin configs to JsPluginLifecycle, and sends the
 * rest to recordNotification, which defers display to a main-thread runnable. showNotification
 * either launches a full-screen pop-up activity or posts a custom RemoteViews notification, after
 * applying install-age rules and count limits kept in the limit preferences. The recentUrls list,
 * the pending pop-up check, the chat timing and the badge counters are state shared across these
 * calls.
 */
package com.fentedex.news.fcm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.network.NetworkRunnable;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.AppExecutors;
import com.fentedex.common.utils.ManufacturerUtil;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ResponseChecker;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.common.utils.VersionUtils;
import com.fentedex.news.JsonUtil;
import com.fentedex.news.RxUtils;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.adapter.CallbackDispatcher;
import com.fentedex.news.adapter.ArticleMapper2;
import com.fentedex.news.chat.ChatActivity;
import com.fentedex.news.chat.ChatFragment;
import com.fentedex.news.chat.MaintenanceTask;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.data.JsConfig;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.web.jsplugin.JsPluginLifecycle;
import com.google.gson.Gson;
import com.transsion.push.PushManager;
import com.galviza.news.more.ke.R;

import status.ReadStatusHelper;
import app.download.ui.ArticleCacheRunnable;
import app.util.PendingIntentFlags;
import config.ConfigManager;
import app.chat.send.ConversationSyncObserver;
import app.country.CountryManager;
import app.deeplink.DeepLinkRouter;
import app.background.DispatchTask;
import app.notify.InboxUnreadManager;
import app.core.util.Launcher;
import locale.LocaleUtils;
import registry.ComponentRegistry;
import app.ads.util.PushSettings;
import app.config.NetworkStatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

public final class NotifyDataManager {
    /**
     * Time of the most recent chat notification. A chat notification arriving within 1500 ms of it
     * updates the existing entry instead of cancelling and re-posting it.
     */
    public long lastChatNotifyTime;
    /**
     * The most recently scheduled pop-up downgrade check. isPopCheckTaskRunnning reads it and
     * stopPopCheckTask clears it. run does not clear it, so the reference stays after the task
     * fires.
     */
    public PopCheckRunnable popCheckTask;

    // 延迟检查弹窗, 降级为普通通知
    public class PopCheckRunnable implements Runnable {
        NotificationInfo info;

        public PopCheckRunnable(NotificationInfo info) {
            this.info = info;
        }

        /**
         * Re-enters showNotification with the same info object. Its url already carries isPush, so
         * the isPush guard in showNotification keeps that parameter from being appended a second
         * time.
         */
        @Override
        public void run() {
            info.subType = null;
            showNotification(info);
        }
    }

    public static final int ZERO_VALUE = 0;
    /**
     * Links already processed, checked so duplicates are dropped; chat links are never added. Adds
     * are posted to the daemon thread, so membership reflects only the adds that have already run.
     * The 100 is an initial capacity, not a cap.
     */
    public final List<String> recentUrls = Collections.synchronizedList(new ArrayList<>(100));

    /**
     * Called after each shown notification whose type is not "reply".
     */
    public NotifyDataListener listener;
    public NotifyListener notifyListener;
    public final CRC32 crc = new CRC32();
    /**
     * Chooses the RTL layout variants. It is recomputed from the locale on every notification
     * while rtlChecked is false.
     */
    public boolean isRtl = false;
    public boolean rtlChecked;
    /**
     * pullNotifications skips a pull while less than one hour has passed since this value.
     * clearAll resets it to 0 so the next pull goes ahead. It is volatile so a value written on
     * another thread is seen.
     */
    public volatile long lastPullTime = 0L;
    /**
     * When false, the big view text gets a time prefix before the title and content.
     */
    public final boolean isApiAtLeast24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    /**
     * Passed to the pop-up activity as extra_mini_popup.
     */
    public boolean miniPopupEnabled = true;

    public NotifyDataManager() {
        // Construction only schedules a daemon-thread task that is given this instance; it does
        // not wait for that task.
        ThreadUtils.postToDaemon(new androidx.lifecycle.PullTimeOrLoadErrorTask(this, 4));
    }

    /**
     * Lazy-holder singleton: the instance is created when this class is first initialized, which
     * the JVM does once and thread-safely, on the first getInstance call. Holder.INSTANCE refers
     * to the same object.
     */
    public static final class InstanceHolder {
        public static final NotifyDataManager instance = new NotifyDataManager();
    }

    public static final class Holder {
        public static final NotifyDataManager INSTANCE = InstanceHolder.instance;
    }

    public static NotifyDataManager getInstance() {
        return InstanceHolder.instance;
    }

    /** Whether a pop-up check is pending for the notification with this link. */
    public final boolean isPopCheckTaskRunnning(String url) {
        // Reads the field once into a local so a concurrent stopPopCheckTask cannot null it
        // between the checks. info.url has already had isPush and from appended by
        // showNotification, so a raw link matches only through actionUrl or an identical rewritten
        // url.
        PopCheckRunnable task = popCheckTask;
        return task != null && (TextUtils.equals(url, task.info.actionUrl) || TextUtils.equals(url, task.info.url));
    }

    public final void stopPopCheckTask() {
        // Does nothing when no check is pending. Otherwise it removes the runnable from the main
        // queue before dropping the reference.
        if (popCheckTask != null) {
            ThreadUtils.removeFromMain(popCheckTask);
            popCheckTask = null;
        }
    }

    /** Whether a notification with this id or link was handled already. */
    public final boolean hasNotification(String id) {
        // A null id returns false without searching the list.
        return id != null && recentUrls.contains(id);
    }

    public final void addNotification(NotificationInfo info) {
        // A plain alias for routeNotification.
        routeNotification(info);
    }

    public final void routeNotification(NotificationInfo info) {
        // Order of filtering: "install" is dropped first, then any empty url. An empty type goes
        // straight to processNotification and skips the specialCoverageId append and the host
        // checks below.
        if ("install".equals(info.type)) {
            return;
        } else if (TextUtils.isEmpty(info.url)) { // url为空不展示
            return;
        } else if (TextUtils.isEmpty(info.type)) {
            processNotification(info);
        } else {
            if (!TextUtils.isEmpty(info.specialCoverageId)
                    && !TextUtils.isEmpty(info.url)
                    && (info.url.contains("news_article_detail")
                    || info.url.contains("news_listening_detail")
                    || info.url.contains("news_video_detail")
                    || info.url.contains("news_youtube_detail"))) {
                // 详情页跳转链接追加参数specialCoverageId
                info.url += "&specialCoverageId=" + info.specialCoverageId;
            }
            switch (info.type) {
                // Football pushes need matchId, content and title. The incoming url is replaced by
                // one built from matchId. This case calls recordNotification directly, so it
                // bypasses the recentUrls duplicate check.
                case "football_match":
                    if (TextUtils.isEmpty(info.matchId)
                            || TextUtils.isEmpty(info.content)
                            || TextUtils.isEmpty(info.title)) {
                        break;
                    }
                    // Substring test: any content containing "begin" triggers the start report.
                    if (info.content.contains("begin")) {
                        // 足球赛开始上报
                        ReportUtils.reportSimpleExposure(info.matchId, "3", "push_football_start_received", null);
                    }
                    info.url = "morebuzz://football_match_detail?id=" + info.matchId;
                    recordNotification(info);
                    break;
                // These types go to processNotification without the host checks that article, push
                // and video get.
                case "listening":
                case "youtube":
                case "live":
                case "lannetro":
                case "specialCoverage":
                    processNotification(info);
                    break;
                case "article":
                case "push":
                case "video":
                    if (TextUtils.isEmpty(info.url)) {
                        break;
                    }

                    Uri uri = Uri.parse(info.url);
                    // A url that parses without a host, such as a bare path, is dropped here.
                    if (TextUtils.isEmpty(uri.getHost())) {
                        break;
                    }

                    switch (uri.getHost()) {
                        case "news_article_detail":
                            info.type = "article";
                            processNotification(info);
                            break;
                        case "news_video_detail":
                            info.type = "video";
                            processNotification(info);
                            break;
                        default:
                            break;
                    }
                    break;
                // Unknown types are dropped silently.
                default:
                    break;
            }
        }
    }

    /**
     * Builds the text for the big view. With title "Hi" and content "there" the text is "Hi:
     * there", with characters 0 to 2 bold. An empty title returns the content unstyled, or "" when
     * content is null. A null content with a title yields only the bold title.
     */
    public static CharSequence buildTitleContent(String title, String content) {
        if (TextUtils.isEmpty(title)) {
            return content == null ? "" : content;
        } else {
            SpannableString spannableString = new SpannableString(androidx.core.graphics.StringLogHelpers.builderOf(title).append(content == null ? "" : (": " + content)).toString());
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    public final void processNotification(NotificationInfo info) {
        // Precondition: info.url is non-null, which the empty check in routeNotification
        // guarantees. Chat links skip the duplicate check so every chat message can notify.
        boolean isChatLink = info.url.contains("chat_detail");

        if (!isChatLink && isRecentUrl(info.url)) {
            return;
        }

        //popup插件
        if (info.url.contains("morebuzz://js")) {
            if (!isRecentUrl(info.url)) {
                String url = info.url;
                // Copies the url into a local before posting, because showNotification later
                // appends parameters to info.url.
                ThreadUtils.postToDaemon(() -> recentUrls.add(url));
                try {
                    JsConfig jsConfig = new Gson().fromJson(info.content, JsConfig.class);
                    // Creates the lifecycle on first use under the class lock. The second null
                    // check stops two threads from each creating one.
                    if (JsPluginLifecycle.instance == null) {
                        synchronized (JsPluginLifecycle.class) {
                            if (JsPluginLifecycle.instance == null) {
                                JsPluginLifecycle.instance = new JsPluginLifecycle();
                            }
                        }
                    }
                    JsPluginLifecycle.instance.handleConfig(jsConfig);
                } catch (Exception ignored) {
                }
            }
        } else {
            if (!isChatLink) {
                // 聊天链接不记录
                String url = info.url;
                ThreadUtils.postToDaemon(() -> recentUrls.add(url));
            }
            recordNotification(info);
            // Show tracking runs only for positive message ids.
            if (info.transsionMsgId > 0) {
                try {
                    PushManager.getInstance().trackShow(info.transsionMsgId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void recordNotification(NotificationInfo info) {
        // Empty content or url drops the payload. Otherwise display is deferred to the main thread
        // through a runnable given this manager and the info.
        if (TextUtils.isEmpty(info.content) || TextUtils.isEmpty(info.url)) {
            return;
        }

        ThreadUtils.postToMain(new NetworkRunnable(2, this, info));
    }


    public final void sendReplyNotification(String title, String content, String url) {
        // The url may be empty, in which case recordNotification drops it. The "reply" type
        // selects the reply badge counter and suppresses the listeners in showNotification.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }
        NotificationInfo info = new NotificationInfo();
        info.title = title;
        info.content = content;
        info.url = url;
        info.type = "reply";
        recordNotification(info);
    }


    /**
     * Returns true only when a pop-up activity was started or a notification was posted. Every
     * return false means nothing was shown.
     */
    public final boolean showNotification(NotificationInfo info) {
        // 避免重复拼接isPush
        if (info.url != null && !info.url.contains("isPush=")) {
            if (info.url.contains("?")) {
                info.url += "&isPush=true";
            } else {
                info.url += "?isPush=true";
            }
        }

        info.url = DeepLinkRouter.appendFromParam(info.url, "push");
        // Evaluated after the url rewrite. A chat link is shown only when a user is logged in,
        // chatJson parses with both user infos present, and the message is addressed to that user.
        // userId becomes the sender's id.
        boolean isChatLink = info.url.contains("chat_detail");

        String userId = null;
        if (isChatLink) {
            String userIdSelf = AccountManager.getInstance().userId;
            if (TextUtils.isEmpty(userIdSelf)) {
                return false;
            }

            if (TextUtils.isEmpty(info.chatJson)) {
                return false;
            }

            ChatMessage chatMessage = null;
            try {
                chatMessage = new Gson().fromJson(info.chatJson, new ChatMessageTypeToken().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chatMessage == null || chatMessage.getToUserInfo() == null || chatMessage.getUserInfo() == null) {
                return false;
            }
            if (!TextUtils.equals(userIdSelf, chatMessage.getToUserInfo().getUserId())) {
                return false;
            }
            userId = chatMessage.getUserInfo().getUserId();

            Activity currentActivity = ActivityTracker.getInstance(BaseApp.getAppContext()).getCurrentActivity();
            // If the user is already viewing a chat with this sender in the foreground, the
            // messages are reloaded and no notification is shown.
            if (ActivityTracker.getInstance(BaseApp.getAppContext()).isForeground()
                    && currentActivity instanceof ChatActivity) {
                String chatUserId = ((ChatActivity) currentActivity).userId;
                if (TextUtils.equals(userId, chatUserId)) {
                    // 刷新数据
                    ChatFragment.loadMessages(chatUserId, () -> { });
                    return false;
                }
            }

            // These side effects run for every chat notification that gets past the checks above.
            // They run before the limits below, so they still happen when a limit later blocks the
            // display.
            AppExecutors.getInstance().execute(new DispatchTask(chatMessage, 1));

            // 同步会话列表
            RxUtils.composeDefaultTransform(ApiClient.createService(ApiService.class).getChatList())
                    .subscribe(new ConversationSyncObserver());

            // 刷新未读
            InboxUnreadManager.getInstance().refreshUnreadCount();
        }

        // Pop-up path. Clearing subType demotes the payload to the notification bar.
        // isPopUpNotification is asked again afterwards because the answer may have just changed.
        if (JsonUtil.isPopUpNotification(info)) {
            // 小米设备不能从后台弹出界面时, 不弹窗
            if (ManufacturerUtil.isXiaomi() && !Launcher.canStartBackgroundActivity(BaseApp.getAppContext())) {
                info.subType = null;
            }

            // Android 10+, 当前App不在前台时, 5s后进行降级
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && JsonUtil.isPopUpNotification(info) && !ActivityTracker.getInstance(BaseApp.getAppContext()).isForeground()) {
                // If nothing calls stopPopCheckTask within 5000 ms, the task shows the payload as
                // a normal notification.
                popCheckTask = new PopCheckRunnable(info);
                ThreadUtils.postToMainDelayed(popCheckTask, 5000L);
            }
        }

        if (JsonUtil.isPopUpNotification(info)) {
            boolean isFirstDayInstalled = false;
            // 首次安装时间
            long versionInstalledTime = VersionUtils.getFirstInstallTime(BaseApp.getAppContext());
            long currentTimeMillis = System.currentTimeMillis();
            // Days since first install, counting the install day as day 1. For example, 30 hours
            // after install gives 30/24 = 1, plus 1 = 2. A first-install time not earlier than now
            // gives 1. Within pop_install_days the pop-up is skipped and the payload falls through
            // to the notification bar.
            long sub = versionInstalledTime < currentTimeMillis ? (currentTimeMillis - versionInstalledTime) / (24 * 3600 * 1000) + 1 : 1;
            if (sub <= ConfigManager.getInstance().getNumber("pop_install_days")) {
                isFirstDayInstalled = true;
                // Cancels the pending check only when it belongs to this same info object (a
                // reference comparison).
                if (popCheckTask != null && popCheckTask.info == info) {
                    stopPopCheckTask();
                }
            }

            // 安装天数超过配置值时以弹窗展示
            if (!isFirstDayInstalled) {
                // 限流：聊天消息或高优消息不受限
                boolean isLimit = !(ReportUtils.isChatLink(info.url)
                        || (!NetworkStatusUtil.isRestricted() && TextUtils.equals("HIGH", info.priority)));
                if (isLimit) {
                    // 超出最大弹窗数量
                    boolean isOverMaxLimitNum = !NetworkStatusUtil.isRestricted()
                            && PopupLimit.getPopupShowCount() < (int) ConfigManager.getInstance().getNumber("popup_max_limit");
                    if (!isOverMaxLimitNum) {
                        return false;
                    }
                    PreferenceUtils.getLimitPrefs().edit().putInt("sp_key_popup_limit_show_count", PopupLimit.getPopupShowCount() + 1).apply();
                    PreferenceUtils.getLimitPrefs().edit().putLong("sp_key_popup_limit_show_time", System.currentTimeMillis()).apply();
                }

                // The pop-up path bumps the badge here; the notification-bar path does it after
                // posting.
                updateBadgeCount(info);

                // When the exclude_popup config is on, the pop-up-blocked flag is cleared and a
                // maintenance task is scheduled to run 5000 ms later.
                if (ConfigManager.getInstance().getBoolean("exclude_popup")) {
                    if (ComponentRegistry.getInstance().isPopupBlocked()) {
                        ComponentRegistry.getInstance().setPopupBlocked(false);
                    }
                    ThreadUtils.postToMainDelayed(new MaintenanceTask(1), 5000L);
                }

                boolean result;
                try {
                    Context context = BaseApp.getAppContext();
                    // NEW_TASK is needed to start an activity from the application context. A
                    // failed start returns false with no fallback.
                    Intent intent = new Intent(context, BlockUpNotificationActivity.class);
                    intent.putExtra("notification_info", info);
                    intent.putExtra("extra_mini_popup", miniPopupEnabled);
                    if (info.transsionMsgId > 0) {
                        intent.putExtra("transsionMsgId", info.transsionMsgId);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                    BaseApp.getAppContext().startActivity(intent);
                    result = true;
                } catch (Exception e) {
                    result = false;
                }
                return result;
            }
        }

        // 通知栏展示

        // 限流：超出最大通知上限；聊天消息或高优消息不受限
        boolean isLimit = !(ReportUtils.isChatLink(info.url)
                || (!NetworkStatusUtil.isRestricted() && TextUtils.equals("HIGH", info.priority)));
        if (isLimit) {
            // 超出最大展示数量
            boolean isOverShowNum = NotificationLimit.getNotificationShowCount() < (int) ConfigManager.getInstance().getNumber("push_max_limit");
            if (!isOverShowNum) {
                return false;
            }
            PreferenceUtils.getLimitPrefs().edit().putInt("sp_key_notification_limit_show_count", NotificationLimit.getNotificationShowCount() + 1).apply();
            PreferenceUtils.getLimitPrefs().edit().putLong("sp_key_notification_limit_show_time", System.currentTimeMillis()).apply();
        }
        NotificationManager manager = (NotificationManager) BaseApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Context context = BaseApp.getAppContext();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("url", info.url);
        intent.putExtra("title", info.title);
        //增加 pic 到intent中
        intent.putExtra("pic", info.picUrl);
        intent.putExtra("subType", info.subType);

        if (info.transsionMsgId > 0) {
            intent.putExtra("transsionMsgId", info.transsionMsgId);
        }

        // The launch source depends on whether the payload carries a positive message id.
        String from = info.transsionMsgId > 0 ? "push_transsion" : "push";
        intent.putExtra("key_from", from);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        crc.update(("" + info.key + "-" + info.url).getBytes());
        int requestId;
        if (isChatLink && !TextUtils.isEmpty(userId)) {
            // Chat notifications use the sender's id hash, so each sender keeps one entry that is
            // replaced in place. Other notifications use the current time in milliseconds
            // truncated to int, so each gets its own id. This value also serves as the
            // PendingIntent request code and the default group.
            requestId = userId.hashCode();
        } else {
            requestId = (int) (System.currentTimeMillis());
        }
        if (isChatLink) {
            // Because of setOnlyAlertOnce, an update to an existing notification would be silent.
            // Cancelling first makes a chat message that arrives more than 1500 ms after the
            // previous one alert again, while a burst inside that window updates quietly.
            if (System.currentTimeMillis() - lastChatNotifyTime > 1500L) {
                NotificationManagerCompat.from(BaseApp.getAppContext()).cancel(requestId);
            }
            lastChatNotifyTime = System.currentTimeMillis();
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.getAppContext(), requestId, intent,
                PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is registered before every post on API 26+. Its importance is default
            // when the network is restricted and high otherwise.
            int importance = NetworkStatusUtil.isRestricted() ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("PUSH_NOTIFICATION", "africanews", importance);
            channel.setDescription("more.push");
            channel.setShowBadge(true);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        boolean hasCustomPic = !TextUtils.isEmpty(info.picUrl);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.getAppContext(), "PUSH_NOTIFICATION");
        if (!rtlChecked) {
            isRtl = LocaleUtils.isRtl(BaseApp.getAppContext());
        }

        // Two trailing spaces separate the time from the text; for example, 14:05 renders as
        // "14:05  ".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm  ", new Locale(CountryManager.getLanguage2()));
        Date curDate = new Date();
        String str = formatter.format(curDate);
        RemoteViews remoteViews;
        // On API 31+ the _s layouts are used and neither the header nor the time is set. Older
        // versions show the header only on OEM devices at API 28+.
        if (Build.VERSION.SDK_INT >= 31) {
            remoteViews = new RemoteViews(BaseApp.getAppContext().getPackageName(),
                    hasCustomPic ? (isRtl ? R.layout.push_custom_has_image_view_rtl_s : R.layout.push_custom_has_image_view_s) :
                            (isRtl ? R.layout.push_custom_no_image_view_rtl_s : R.layout.push_custom_no_image_view_s));
        } else {
            remoteViews = new RemoteViews(BaseApp.getAppContext().getPackageName(),
                    hasCustomPic ? (isRtl ? R.layout.push_custom_has_image_view_rtl : R.layout.push_custom_has_image_view) :
                            (isRtl ? R.layout.push_custom_no_image_view_rtl : R.layout.push_custom_no_image_view));
            remoteViews.setViewVisibility(R.id.notify_header, ManufacturerUtil.isOemDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? View.VISIBLE : View.GONE);
            remoteViews.setTextViewText(R.id.tv_time, str);
        }

        remoteViews.setTextViewText(R.id.tv_notification_title, info.title);
        remoteViews.setTextViewText(R.id.tv_notification_content, info.content);
        // The title row is hidden when the title is empty.
        remoteViews.setViewVisibility(R.id.tv_notification_title, TextUtils.isEmpty(info.title) ? View.GONE :
                View.VISIBLE);

        RemoteViews bigRemoteView;
        if (Build.VERSION.SDK_INT >= 31) {
            bigRemoteView = new RemoteViews(BaseApp.getAppContext().getPackageName(), isRtl ? R.layout.push_custom_big_view_rtl_s : R.layout.push_custom_big_view_s);
        } else {
            bigRemoteView = new RemoteViews(BaseApp.getAppContext().getPackageName(), isRtl ? R.layout.push_custom_big_view_rtl : R.layout.push_custom_big_view);
            bigRemoteView.setTextViewText(R.id.tv_time, str);
        }

        CharSequence contentTitleContent;
        if (isApiAtLeast24) {
            contentTitleContent = buildTitleContent(info.title, info.content);
        } else {
            // 低版本在内容前显示时间
            String timeStr = new SimpleDateFormat("HH:mm  ", new Locale(CountryManager.getLanguage2())).format(new Date());
            SpannableString timeSpan = new SpannableString(timeStr);
            timeSpan.setSpan(new ForegroundColorSpan(0x80000000), 0, timeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The time prefix gets its own foreground color span, while the title keeps the bold
            // span from buildTitleContent.
            contentTitleContent = TextUtils.concat(timeSpan, SpannableString.valueOf(buildTitleContent(info.title, info.content)));
        }
        bigRemoteView.setTextViewText(R.id.push_content, contentTitleContent);
        // The count shown is the push and reply badges plus 1, because the badge is bumped only
        // after posting. For example, 4 pushes and 1 reply give 6. The group is the channel id
        // only on OEM devices at API 29+ with the config on; otherwise each notification forms its
        // own group.
        builder.setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(info.title)
                .setContentText(info.content)
                .setContentIntent(pendingIntent)
                .setContent(remoteViews)
                .setCustomContentView(remoteViews)
                .setGroupSummary(false)
                .setOnlyAlertOnce(true)
                .setGroup((ManufacturerUtil.isOemDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ConfigManager.getInstance().getBoolean("notification_group_enable"))
                        ? NotificationChannels.getChannelId(info)
                        : String.valueOf(requestId))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setAutoCancel(true)
                .setNumber(PreferenceUtils.getBadgePrefs().getInt("badge_count_of_push", 0) + PreferenceUtils.getBadgePrefs().getInt("badge_count_of_reply", 0) + 1)
                .setVibrate(new long[0]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setWhen(System.currentTimeMillis())
                    .setShowWhen(true);
        }

        // Chat notifications never get the expanded picture view.
        if (hasCustomPic && !isChatLink) {
            builder.setCustomBigContentView(bigRemoteView);
        }
        if (NetworkStatusUtil.isRestricted()) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        if (hasCustomPic) {
            // Small image at 80x54 dp and big image at screen width minus 48 dp by 180 dp. Both
            // are given the same requestId as the notify call below.
            ImageLoader.loadNotificationImage(BaseApp.getAppContext(), info.picUrl, DimenUtils.dpToPx(80, BaseApp.getAppContext()),
                    DimenUtils.dpToPx(54, BaseApp.getAppContext()), remoteViews, R.id.push_image, requestId, builder.build(), true);
            ImageLoader.loadNotificationImage(BaseApp.getAppContext(), info.picUrl, DimenUtils.getScreenWidth(BaseApp.getAppContext()) - DimenUtils.dpToPx(48, BaseApp.getAppContext()),
                    DimenUtils.dpToPx(180, BaseApp.getAppContext()), bigRemoteView, R.id.push_image, requestId, builder.build(), true);
            // loadAppIcon
            bigRemoteView.setViewVisibility(R.id.app_icon, View.VISIBLE);

            // loadDuration
            if (TextUtils.equals(info.type, "video")
                    || TextUtils.equals(info.type, "youtube")
                    || TextUtils.equals(info.type, "listening")
                    || TextUtils.equals(info.type, "lannetro")) {
                // Listening payloads get the audio icon; video, youtube and lannetro payloads get the
                // video icon.
                boolean isListening = TextUtils.equals(info.type, "listening");
                remoteViews.setViewVisibility(R.id.tv_video_duration, View.VISIBLE);
                remoteViews.setTextViewText(R.id.tv_video_duration, info.duration);
                remoteViews.setImageViewResource(R.id.iv_icon_video, isListening ? R.drawable.ic_audio_white : R.drawable.ic_video_white);
                remoteViews.setViewVisibility(R.id.iv_icon_video, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.view_dark, View.VISIBLE);
                bigRemoteView.setViewVisibility(R.id.tv_video_duration, View.VISIBLE);
                bigRemoteView.setTextViewText(R.id.tv_video_duration, info.duration);
                bigRemoteView.setImageViewResource(R.id.iv_icon_video, isListening ? R.drawable.icons_listen_btn : R.drawable.icons_video);
                bigRemoteView.setViewVisibility(R.id.iv_icon_video, View.VISIBLE);
                bigRemoteView.setViewVisibility(R.id.view_dark, View.VISIBLE);
            } else {
                // 隐藏时间
                remoteViews.setViewVisibility(R.id.tv_video_duration, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_icon_video, View.GONE);
                bigRemoteView.setViewVisibility(R.id.tv_video_duration, View.GONE);
                bigRemoteView.setViewVisibility(R.id.iv_icon_video, View.GONE);
            }
        } else {
            // Without a picture, the big view gets a placeholder image and the icon and duration
            // views are hidden.
            bigRemoteView.setImageViewResource(R.id.push_image, R.drawable.ic_invalid_name);
            bigRemoteView.setViewVisibility(R.id.app_icon, View.GONE);
            bigRemoteView.setViewVisibility(R.id.tv_video_duration, View.GONE);
            bigRemoteView.setViewVisibility(R.id.iv_icon_video, View.GONE);
        }
        Notification notification = builder.build();
        NotificationManagerCompat.from(BaseApp.getAppContext()).notify(requestId, notification);
        // 创建通知组
        if (ManufacturerUtil.isOemDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ConfigManager.getInstance().getBoolean("notification_group_enable")) {

            // The group summary is posted after the child. Its id is the groupKey hash when a
            // groupKey is present and the network is unrestricted; otherwise it is 114 for social
            // payloads and 113 for the rest.
            NotificationManagerCompat.from(BaseApp.getAppContext()).notify(
                    !TextUtils.isEmpty(info.groupKey) && !NetworkStatusUtil.isRestricted() ? info.groupKey.hashCode() :
                            (NotificationChannels.isSocialNotification(info) ? 114 : 113),
                    new NotificationCompat.Builder(BaseApp.getAppContext(), "PUSH_NOTIFICATION")
                            .setSmallIcon(R.drawable.ic_notify)
                            .setStyle(new NotificationCompat.InboxStyle())
                            .setGroup(NotificationChannels.getChannelId(info))
                            .setGroupSummary(true)
                            .setAutoCancel(true)
                            .build());
        }

        PreferenceUtils.getPushPrefs().edit().putBoolean("sp_key_notification_showed", true).apply();

        // Reply notifications do not notify either listener.
        if (listener != null && !TextUtils.equals(info.type, "reply")) {
            listener.onChanged();
        }
        if (notifyListener != null && !TextUtils.equals(info.type, "reply")) {
            notifyListener.onNotified();
        }

        updateBadgeCount(info);

        String extraUrl = info.extraUrl;
        if (!TextUtils.isEmpty(extraUrl)) {
            // When an extra url is present, it is handed to a cache runnable on the executor after
            // posting.
            AppExecutors.getInstance().execute(new ArticleCacheRunnable(1, this, extraUrl));
        }

        return true;
    }

    public static void updateBadgeCount(NotificationInfo info) {
        // 更新 badge 数字
        int count;
        // Push and reply are counted under separate keys. Pushes are capped at 30 and replies are
        // not; for example, a push count of 30 stays 30, while a reply count of 30 becomes 31.
        boolean isReply = TextUtils.equals("reply", info.type);
        String keyBadgeCount = isReply ? "badge_count_of_reply" : "badge_count_of_push";
        boolean upperLimit = isReply ? false : true;
        int upper = 30; // 展示上限
        count = PreferenceUtils.getBadgePrefs().getInt(keyBadgeCount, 0);
        if (upperLimit) {
            if (count < upper) {
                count++;
            } else {
                count = upper;
            }
        } else {
            count++;
        }
        PreferenceUtils.getBadgePrefs().edit().putInt(keyBadgeCount, count).apply();

        // The launcher badge is updated only while the app is in the background, using the sum of
        // both counters.
        if (!ActivityTracker.getInstance(BaseApp.getAppContext()).isForeground()) {
            int badgeCountOfPush = PreferenceUtils.getBadgePrefs().getInt("badge_count_of_push", 0);
            int badgeCountOfReply = PreferenceUtils.getBadgePrefs().getInt("badge_count_of_reply", 0);
            int badgeCount = badgeCountOfPush + badgeCountOfReply;
            if (ManufacturerUtil.isXiaomi()) {
                ReadStatusHelper.updateBadgeForXiaomi(badgeCount, BaseApp.getAppContext());
            } else {
                ReadStatusHelper.updateBadge(badgeCount, BaseApp.getAppContext());
            }
        }
    }


    @SuppressLint("CheckResult")
    public final void pullNotifications() {
        // The pull is skipped entirely when notifications are off.
        if (!PushSettings.isNotificationOn()) {
            return;
        }

        // Math.abs means a clock set back by less than an hour also throttles. This method never
        // writes lastPullTime; it only reads it here.
        if (Math.abs(System.currentTimeMillis() - lastPullTime) < 1 * 60 * 60 * 1000) {
            return;
        }

        // Results are collected into one list and handed, together with this manager, to
        // CallbackDispatcher.
        RxUtils.composeDefaultTransform(ApiClient.createService(ApiService.class).pullNotificationMessage())
                .doOnNext(new ResponseChecker(1))
                .flatMap(new ResponseMapper(0))
                .map(new ArticleMapper2(1))
                .toList()
                .subscribe((io.reactivex.functions.BiConsumer<Object, Object>) new CallbackDispatcher(this, 1));

        // The timestamp is saved when the request is issued, not when a response arrives.
        PreferenceUtils.getPushPrefs().edit().putLong("sp_key_pull_msg_time", System.currentTimeMillis()).apply();
    }

    /** Forgets the handled links and the pending pop-up check, as after a change of country. */
    public final void clearAll() {
        stopPopCheckTask();
        // Adds already posted to the daemon thread may still land after this clear.
        recentUrls.clear();
        lastPullTime = 0L;
    }

    public final boolean isRecentUrl(String url) {
        // The size check is a fast path; contains runs on the synchronized list.
        return recentUrls.size() > 0 && recentUrls.contains(url);
    }

}
