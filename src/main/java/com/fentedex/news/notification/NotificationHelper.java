/*
 * Manages the app's persistent "more_news" notification. It fetches the notification entries
 * through an Rx chain and builds the notification from one cached entry picked at random. It also
 * creates the channel the notification posts to, decides whether the notification may be shown,
 * and broadcasts the result of a fetch. On Android O and later a notification only appears if its
 * channel exists, so createNotificationChannel2 has to run before the built notification is
 * posted. Images are requested only after build(), using the same RemoteViews and the same
 * Notification object.
 */
package com.fentedex.news.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.room.SwitchCallbacks;

import com.fentedex.common.BaseApp;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.RxUtils;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.data.KeepAliveNotification;
import com.fentedex.news.network.ApiService;
import com.galviza.news.more.ke.R;

import app.config.NetworkStatusUtil;
import app.country.CountryManager;
import app.deeplink.DeepLinkRouter;
import keepalive.CloseButtonSupport;
import app.football.callback.ResponseMapper;
import app.push2.GreetingsStore;
import app.util.DisplayFormatter;
import app.util.PendingIntentFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class NotificationHelper {

    public static final int ZERO = 0;

    // 下载常驻通知数据
    @SuppressLint("CheckResult")
    public static void fetchKeepAliveNotifications(Context context) {
        // The response passes through the default transform and then per-item mapping and
        // filtering. toList gathers the items into one list, which goes to a single
        // TopicSubscription.
        RxUtils.composeDefaultTransform(ApiClient.createService(ApiService.class).getKeepAliveNotification(null))
               .doOnNext(new SwitchCallbacks(1))
               .flatMap(new ResponseMapper(2))
               .filter(new SwitchCallbacks(1))
               .toList()
               .subscribe(new TopicSubscription(context, 0));

    }

    // 创建常驻通知
    public static Notification createKeepAliveNotification(Context context) {
        // This one flag chooses the compact layout below S, sets whether iv_close is visible in
        // the big view, and sets the image sizes further down.
        boolean isShowClose = CloseButtonSupport.isCloseButtonEnabled(context);
        List<KeepAliveNotification> notificationList = GreetingsStore.getCachedNotifications();
        KeepAliveNotification keepAliveNotification = null;
        // The entry is picked at random: with five cached entries, nextInt(5) returns 0 to 4. If
        // the cache is null or empty, the entry stays null, so the notification shows the loading
        // text and gets no deep link and no image.
        if (notificationList != null && notificationList.size() != 0) {
            int index = new Random().nextInt(notificationList.size());
            keepAliveNotification = notificationList.get(index);
        }

        String title = (keepAliveNotification != null) ? keepAliveNotification.title : context.getString(R.string.loading_more_news);

        // 大预览视图，仅安卓S及以上版本使用
        final RemoteViews bigContentView = new RemoteViews(context.getPackageName(),
                R.layout.custom_notification_alive_placeholder_with_close_s);
        // 常规视图,可能是close的,也可能不是close的。
        final RemoteViews contentView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new RemoteViews(context.getPackageName(), R.layout.custom_notification_alive_placeholder_s)
                : new RemoteViews(context.getPackageName(),
                        isShowClose ? R.layout.custom_notification_alive_placeholder_with_close : R.layout.custom_notification_alive_placeholder);
        contentView.setTextViewText(com.appsflyer.R.id.title, title);
        bigContentView.setTextViewText(com.appsflyer.R.id.title, title);
        bigContentView.setViewVisibility(R.id.iv_close, isShowClose ? View.VISIBLE : View.GONE);

        if (isShowClose) {
            Intent closeIntent = new Intent("com.fentedex.news.ACTION_CLOSE_KEEP_ALIVE_SERVICE");
            closeIntent.setPackage(context.getPackageName());
            // The close click is attached to whichever view holds iv_close on this version: the
            // big view on S and later, the compact view below S.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bigContentView.setOnClickPendingIntent(R.id.iv_close,
                        PendingIntent.getBroadcast(context, 3, closeIntent, PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)));
            } else {
                contentView.setOnClickPendingIntent(R.id.iv_close,
                        PendingIntent.getBroadcast(context, 3, closeIntent, PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)));
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "more_news")
                .setSmallIcon(R.drawable.ic_notify);

        Intent intent = new Intent(context, MainActivity.class);
        // When NEW_TASK and MULTIPLE_TASK are combined, each tap starts MainActivity in a fresh
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra("subType", "local");


        if (keepAliveNotification != null) {
            // The push and local markers are appended, and then DeepLinkRouter adds "ongoing" as
            // the source. Without a cached entry the intent carries no data and no click extra.
            Uri uri = Uri.parse(DeepLinkRouter.appendFromParam(keepAliveNotification.url + "&isPush=true&isLocal=true", "ongoing"));
            intent.setData(uri);
            intent.putExtra("EXTRA_CLICK_ONGOING_LOCAL", true);
        }

        // The request code is fixed and FLAG_UPDATE_CURRENT is set, so each rebuild updates the
        // data and extras of the existing pending intent instead of creating a second one.
        PendingIntent pIntent = PendingIntent.getActivity(context, 2457, intent, PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        notificationBuilder
                .setContentIntent(pIntent)
                .setCustomContentView(contentView);

        // Ongoing keeps the notification from being swiped away. Alerting only once, with a single
        // zero vibration, keeps repeated rebuilds silent.
        notificationBuilder
                .setChannelId("more_news")
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setColorized(true)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0L})
                .setPriority(NotificationCompat.PRIORITY_MAX);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationBuilder.setCustomBigContentView(bigContentView);
        }

        // The notification is built before any image is requested, and the image loader receives
        // it together with the views it fills.
        Notification notification = notificationBuilder.build();

        if (keepAliveNotification != null && !TextUtils.isEmpty(keepAliveNotification.picUrl)) {
            // The icon sizes in dp are: on S and later, 80x54 in the compact view and 58x40 in the
            // big view. Below S they are 80x54 with a close button and 96x64 without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ImageLoader.loadNotificationImage(BaseApp.getAppContext(), keepAliveNotification.picUrl,
                        DimenUtils.dp2px(80, BaseApp.getAppContext()), DimenUtils.dp2px(54, BaseApp.getAppContext()), contentView,
                        R.id.news_icon, 103, notification, isShowClose);

                // 安卓12大视图的图标稍微小一点，58，40
                ImageLoader.loadNotificationImage(BaseApp.getAppContext(), keepAliveNotification.picUrl,
                        DimenUtils.dp2px(58, BaseApp.getAppContext()), DimenUtils.dp2px(40, BaseApp.getAppContext()), bigContentView,
                        R.id.news_icon, 103, notification, isShowClose);
            } else {
                ImageLoader.loadNotificationImage(BaseApp.getAppContext(), keepAliveNotification.picUrl,
                        DimenUtils.dp2px(isShowClose ? 80 : 96, BaseApp.getAppContext()), DimenUtils.dp2px(isShowClose ? 54 : 64, BaseApp.getAppContext()),
                        contentView, R.id.news_icon, 103, notification, isShowClose);
            }
        }

        return notification;

    }

    /**
     * Creates the channel whose id matches the builder's "more_news". It uses high importance,
     * bypasses Do Not Disturb, hides content on the lock screen, and turns off vibration and
     * sound. NotificationChannel only exists from API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel2(Context context) {

        String name = DisplayFormatter.getFormattedString(context, com.tornetra.common.R.string.app_name);
        int importance = NotificationManagerCompat.IMPORTANCE_HIGH;

        NotificationChannel channel = new NotificationChannel("more_news", name, importance);
        channel.setBypassDnd(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0L});
        channel.setSound(null, null);
        NotificationManagerCompat.from(context).createNotificationChannel(channel);
    }

    /**
     * When the network status is restricted, the user switch must also be on, and it defaults to
     * off. Otherwise the switch is not read. In both branches, a saved country of "none" or a
     * close interval that has not yet expired makes the result false.
     */
    public static boolean isOngoingNotificationEnabled() {
        if (NetworkStatusUtil.isRestricted()) {
            SharedPreferences prefs = PreferenceUtils.getAppPrefs();
            boolean isOngoingSwitchOpen = prefs.getBoolean("ONGOING_NOTIFICATION_SWITCH", false);
            return isOngoingSwitchOpen && !"none".equals(CountryManager.getSavedCountryCode())
                    && KeepAliveConfig.isCloseIntervalExpired();
        } else {
            return !NetworkStatusUtil.isRestricted() && !"none".equals(CountryManager.getSavedCountryCode())
                    && KeepAliveConfig.isCloseIntervalExpired();
        }
    }


    /**
     * The list is copied into an ArrayList so it can travel as a parcelable extra. It is left out
     * when null, while the success flag is always set. The broadcast is limited to this app's
     * package.
     */
    public static void sendFinishFetchBroadcast(Context context, List<KeepAliveNotification> allData, boolean isSuccess) {
        Intent finishGetDataIntent = new Intent("finish_get_notification_action");
        finishGetDataIntent.setPackage(context.getPackageName());
        if (allData != null) {
            finishGetDataIntent.putParcelableArrayListExtra("extra_notification_list", new ArrayList<>(allData));
        }
        finishGetDataIntent.putExtra("extra_is_success", isSuccess);
        context.sendBroadcast(finishGetDataIntent);
    }

}
