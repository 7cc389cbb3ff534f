/*
 * Runs as a WorkManager job that may show one locally cached notification. It does so only when
 * the device is offline, the app is in the background, the local time is between 06:00 and 21:00,
 * and the configured interval has passed since the last such push. It prefers a cached greeting
 * whose HH:mm window holds the current time, and otherwise falls back to the first cached offline
 * article; the chosen item is removed and the shortened list is saved back. A URL whose hash is
 * among the last ten recorded is skipped; otherwise the notification goes to NotifyDataManager,
 * and the day's push count, URL record and last push time are stored. Each run ends with the
 * package-local "timer_action" broadcast and returns success.
 */
package com.fentedex.news.daemon;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fentedex.common.BaseApp;
import com.fentedex.common.push.HashUtils;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.config.MainTabTypeToken;
import com.fentedex.news.data.GreetingsBean;
import com.fentedex.news.data.KeepAliveNotification;
import com.fentedex.news.fcm.NotificationInfo;
import com.fentedex.news.fcm.NotifyDataManager;
import com.google.gson.Gson;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.push2.ArticleLoader;
import app.push2.GreetingsStore;
import app.push2.PushRecord;

import config.ConfigManager;

import app.util.TimeFormatter;

public class PeriodicWorker extends Worker {
    public PeriodicWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // The config value is in minutes, so 30 gives 1800000 ms. A missing last push time reads
        // as 0, which makes the interval check pass on a first run.
        long noNetInterval = ConfigManager.getInstance().getLong("no_net_push_interval") * 60L * 1000L;
        long lastPushTime = PreferenceUtils.getNoInternetPrefs().getLong("sp_key_last_push_time", 0);
        boolean reachTime = System.currentTimeMillis() - lastPushTime >= noNetInterval;
        if (reachTime && !NetworkUtils.isNetworkConnected(BaseApp.getAppContext()) && ActivityTracker.getInstance().isBackground()) {
            long now = System.currentTimeMillis();
            // Both calendars are today's date with the clock moved to 06:00 and 21:00. The bounds
            // are inclusive, so 21:00:00.000 still counts.
            Calendar startTime = Calendar.getInstance();
            startTime.set(Calendar.HOUR_OF_DAY, 6);
            startTime.set(Calendar.MINUTE, 0);
            startTime.set(Calendar.SECOND, 0);
            startTime.set(Calendar.MILLISECOND, 0);
            Calendar endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY, 21);
            endTime.set(Calendar.MINUTE, 0);
            endTime.set(Calendar.SECOND, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            if (now >= startTime.getTimeInMillis() && now <= endTime.getTimeInMillis()) {
                String noNetPushCountStr = PreferenceUtils.getNoInternetPrefs().getString("sp_key_cache_greetings", "");
                List<GreetingsBean> list = new ArrayList<>();
                try {
                    // A parse error keeps the empty list. Gson returns null for an empty string,
                    // which is why the list is null-checked below.
                    list = new Gson().fromJson(noNetPushCountStr, new MainTabTypeToken().getType());
                } catch (Exception ignored) {
                }
                GreetingsBean acceptedGreeting = null;
                if (list != null) {
                    Iterator<GreetingsBean> iterator = list.iterator();
                    // "HH:mm" is zero-padded, so plain string comparison orders times correctly:
                    // "09:30" sorts before "10:00". Window bounds must use the same format.
                    String cTime = TimeFormatter.formatWithPattern(System.currentTimeMillis(), "HH:mm");
                    while (iterator.hasNext()) {
                        GreetingsBean bean = iterator.next();
                        if (bean == null) continue;
                        //全天展示，或者只需要限制开始时间，且时间符合，或者只需要限制结束时间，并且在时间之前，或者开始时间和结束时间都有限制，并且在时间范围内
                        if ((TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime)) ||
                                (TextUtils.isEmpty(bean.startTime) && cTime.compareTo(bean.endTime) <= 0) ||
                                (!TextUtils.isEmpty(bean.startTime) && cTime.compareTo(bean.startTime) >= 0 && TextUtils.isEmpty(bean.endTime)) ||
                                (!TextUtils.isEmpty(bean.startTime) && cTime.compareTo(bean.startTime) >= 0 && cTime.compareTo(bean.endTime) <= 0)) {
                            // Reached for the first bean whose window holds the current time. For
                            // example, start "08:00" and end "12:00" accept "12:00" but not
                            // "12:01". The bean is removed and the shortened list goes to
                            // GreetingsStore.saveGreetings before it is used.
                            acceptedGreeting = bean;
                            iterator.remove();
                            GreetingsStore.saveGreetings(list);
                            break;
                        }
                    }
                }
                NotificationInfo notificationInfo = null;
                boolean isGreeting = false;
                if (acceptedGreeting != null) {
                    isGreeting = true;
                    notificationInfo = new NotificationInfo();
                    notificationInfo.content = acceptedGreeting.content;
                    notificationInfo.title = acceptedGreeting.title;
                    notificationInfo.imageUrl = acceptedGreeting.pic;
                    notificationInfo.url = acceptedGreeting.url;
                    notificationInfo.timestamp = System.currentTimeMillis();
                    // The source value marks greeting pushes; only other pushes can become pop-ups
                    // below.
                    notificationInfo.source = "greeting";
                } else {
                    // Fallback when no greeting fits. The first non-null cached notification is
                    // taken, and the remaining list is handed to ArticleLoader.cacheNotifications.
                    List<KeepAliveNotification> notCachedList = GreetingsStore.getCachedNotifications();
                    KeepAliveNotification offlineNotification = null;
                    if (notCachedList != null) {
                        Iterator<KeepAliveNotification> iterator = notCachedList.iterator();
                        while (iterator.hasNext()) {
                            KeepAliveNotification next = iterator.next();
                            if (next == null) continue;
                            offlineNotification = next;
                            iterator.remove();
                            ArticleLoader.cacheNotifications(notCachedList, false, false);
                            break;
                        }
                    }
                    if (offlineNotification != null) {
                        notificationInfo = new NotificationInfo();
                        notificationInfo.id = offlineNotification.getId();
                        notificationInfo.content = offlineNotification.title;
                        // The title is a fixed string resource, and the article's own title
                        // becomes the notification body.
                        notificationInfo.title = BaseApp.getAppContext().getString(R.string.read_without_data);
                        notificationInfo.imageUrl = offlineNotification.picUrl;
                        if (!TextUtils.isEmpty(offlineNotification.url) && offlineNotification.url.startsWith("morebuzz://news_article_detail?id=")) {
                            notificationInfo.url = offlineNotification.url + "&isLocal=true";
                        } else {
                            notificationInfo.url = offlineNotification.url;
                        }
                        notificationInfo.timestamp = System.currentTimeMillis();
                        notificationInfo.source = "local3";
                        notificationInfo.groupId = offlineNotification.groupId;
                        notificationInfo.detail = offlineNotification.detail;
                    }
                }
                if (notificationInfo != null) {
                    PushRecord pushRecord = PushRecord.getInstance();
                    String url = notificationInfo.url;
                    // The duplicate check hashes the final URL, including any added isLocal flag.
                    // An empty URL never counts as a duplicate and is never recorded.
                    boolean isSameParent = !TextUtils.isEmpty(url) && pushRecord.records.contains(HashUtils.hash(url));
                    if (!isSameParent) {
                        int pushCount = 0;
                        // The count carries over only if the last push was on the same day, so it
                        // restarts at 0 each day.
                        if (TimeFormatter.isSameDay(lastPushTime, System.currentTimeMillis())) {
                            pushCount = PreferenceUtils.getNoInternetPrefs().getInt("sp_key_push_count", 0);
                        }
                        if (!isGreeting) {
                            // showCount is the number this push will have today. With a config of
                            // "1,3", the first and third offline-article pushes of the day get a
                            // source such as "pop_up:local3". Matching is exact text, so " 3" with
                            // a space does not match.
                            int showCount = pushCount + 1;
                            String popups = ConfigManager.getInstance().getString("no_net_push_popup");
                            boolean show = false;
                            // A null config string fails in split, the failure is caught, and show
                            // stays false.
                            try {
                                String[] split = popups.split(",");
                                for (String s : split) {
                                    if (TextUtils.equals(s, String.valueOf(showCount))) {
                                        show = true;
                                        break;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            if (show) {
                                notificationInfo.source = "pop_up" + ":" + notificationInfo.source;
                            }
                        }
                        NotifyDataManager.Holder.INSTANCE.routeNotification(notificationInfo);
                        // 记录最近10条推送链接，避免重复推送
                        String pushedUrl = notificationInfo.url;
                        if (!TextUtils.isEmpty(pushedUrl)) {
                            List<String> records = PushRecord.getInstance().records;
                            // Trimming from the front until fewer than 10 remain, then adding one,
                            // keeps at most the 10 newest hashes. They are saved comma-joined with
                            // a trailing comma, for example "a,b,".
                            while (records.size() >= 10) {
                                records.remove(0);
                            }
                            records.add(HashUtils.hash(pushedUrl));
                            StringBuilder builder = new StringBuilder();
                            for (String record : records) {
                                builder.append(record);
                                builder.append(",");
                            }
                            PreferenceUtils.getNoInternetPrefs().edit().putString("sp_key_push_record", builder.toString()).apply();
                        }
                        // The count and time are updated only after a push was routed, so skipped
                        // duplicates do not restart the interval.
                        pushCount++;
                        PreferenceUtils.getNoInternetPrefs().edit().putInt("sp_key_push_count", pushCount).apply();
                        PreferenceUtils.getNoInternetPrefs().edit().putLong("sp_key_last_push_time", System.currentTimeMillis()).apply();
                    }
                }
            }
        }
        // Sent on every run, whether or not a notification was shown.
        sendTimerBroadcast();
        return Result.success();
    }

    public static void sendTimerBroadcast() {
        Intent broadcastIntent = new Intent();
        // Setting the package limits delivery to receivers inside this app.
        broadcastIntent.setPackage(BaseApp.getAppContext().getPackageName());
        broadcastIntent.setAction("timer_action");
        BaseApp.getAppContext().sendBroadcast(broadcastIntent);
    }
}
