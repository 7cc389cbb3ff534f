/*
 * Runs as a started service that keeps one ongoing custom notification alive and cycles news items
 * through it. Fetched items arrive by broadcast into a queue. Taps on the notification's buttons
 * come back as broadcasts or handler messages, which pop the next item, refresh the hot-search
 * lines or start a new fetch. All display data lives in one NotificationViewState:
 * showNotification fills it, and buildNotification turns it into RemoteViews posted under one
 * fixed notification id, so each post replaces the last. onCreate has to run first, because the
 * receiver and onStartCommand use the handler, view state and manager it sets up.
 */
package com.fentedex.news.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.fentedex.common.BaseApp;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.AppExecutors;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.adapter.DispatchRunnable2;
import com.fentedex.news.adapter.RunnableTask3;
import com.fentedex.news.config.SourceCodes;
import com.fentedex.news.daemon.PeriodicWorker;
import com.fentedex.news.data.KeepAliveNotification;
import com.fentedex.news.fcm.NotificationUtils;
import com.fentedex.news.receiver.MainReceiver;
import com.fentedex.news.widget.base.exposure.LRUCache;
import com.galviza.news.more.ke.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.background.CallbackTask;
import app.deeplink.DeepLinkRouter;
import fetch.FetchNotificationsTask;
import util.PendingIntentUtils;
import com.fentedex.common.utils.ReceiverCompat;

public class KeepAliveService extends Service {

    public NotificationManager notificationManager;
    /**
     * Shared by every instance of the service. It holds up to 200 article urls already reported as
     * received, so a url is reported once while the cache still holds it.
     */
    public static final LRUCache<String, String> cache = new LRUCache<>(200);
    public MessageHandler handler;
    /**
     * Single mutable description of the notification's content and click targets. showNotification
     * and fetchNotifications write it, and buildNotification reads it.
     */
    public NotificationViewState notificationData;
    public KeepAliveNotification currentNotification;
    /**
     * Wall-clock time of the last accepted refresh tap, used to ignore taps that come less than
     * 500 ms apart.
     */
    public long lastClickTime = 0L;

    /**
     * elapsedRealtime of the most recent fetch. Zero means no fetch has happened yet, and the
     * expiry check then has nothing to expire.
     */
    public long lastFetchTime = 0L;
    /**
     * This is the very list object HotSearchBar keeps, not a separate list, so reads below lock on
     * it to get a consistent size and contents.
     */
    public final ArrayList<KeepAliveNotification> hotSearches = HotSearchBar.getInstance().visibleNotifications;
    /**
     * Queue of items waiting to be shown. The head is taken first, and new fetch results are
     * appended without duplicates.
     */
    public final ArrayList<KeepAliveNotification> pendingNotifications = new ArrayList<>();

    /**
     * Records whether the latest fetch asked for the loading state. When results arrive, true
     * means the head of the queue is shown and reported at once.
     */
    public boolean loading;
    /**
     * True only until the first fetch, which passes the old value on to FetchNotificationsTask.
     */
    public boolean firstLoad = true;
    /**
     * Picture url of the item last shown, kept for comparison with the url carried by image-load
     * broadcasts.
     */
    public String currentPicUrl;

    /**
     * Wall-clock time of the last periodic refresh in onStartCommand. Because it starts at zero,
     * the first such check always refreshes.
     */
    public long lastRefreshTime;

    /**
     * Age in minutes after which the timer message refetches. The default of 60 gives 3,600,000
     * ms.
     */
    public long cacheMinutes = 60L;

    /**
     * Created without a looper argument in onCreate, so it runs on the main thread. It holds the
     * service only weakly, so queued messages do not keep a destroyed service reachable.
     */
    public static final class MessageHandler extends Handler {
        public final WeakReference<KeepAliveService> serviceRef;

        public MessageHandler(KeepAliveService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (serviceRef != null && serviceRef.get() != null) {
                KeepAliveService service = serviceRef.get();
                switch (msg.what) {
                    case 11: // show the next queued notification
                        // Drops any other queued advance requests, so several quick triggers show
                        // only one next item.
                        removeMessages(11);
                        service.showNextNotification(true);
                        break;
                    case 12: // check whether the fetched content has expired
                        if (service.lastFetchTime <= 0L) {
                            return;
                        }

                        long elapsedTime = SystemClock.elapsedRealtime() - service.lastFetchTime;
                        // Example: a fetch 70 minutes ago gives 4,200,000 ms, which is not below
                        // 3,600,000 for cacheMinutes 60. The old items are then cleared and a
                        // fetch with the loading state starts.
                        if (elapsedTime < service.cacheMinutes * 60L * 1000L) {
                            return;
                        }

                        ThreadUtils.postToDaemon(new androidx.lifecycle.NotificationsClearTask(service, 3));
                        service.fetchNotifications(true);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Handles the actions registered in onCreate. Most of them end by redrawing the notification
     * or by queueing a handler message.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            // A hot-search action only collapses the shade. An empty uri means there is nothing to
            // open, so the action is ignored.
            if ("hot_search_click_action".equals(action)) {
                String uri = intent.getStringExtra("extra_uri");
                if (TextUtils.isEmpty(uri)) {
                    return;
                }

                //热搜从下拉通知栏直接进入app，需要关闭下拉通知栏
                try {
                    // ACTION_CLOSE_SYSTEM_DIALOGS can be refused on newer Android versions, so any
                    // failure is ignored.
                    Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    context.sendBroadcast(it);
                } catch (Exception e) {
                }
                return;
            }


            switch (action) {
                case "refresh_action":
                    // abs also rejects taps after the clock moved back by less than 500 ms. For
                    // example, a tap 300 ms after the last accepted one is dropped.
                    if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
                        return;
                    }

                    lastClickTime = System.currentTimeMillis();
                    // Rotates the hot searches first and then replaces any pending advance with a
                    // single one. The handler later draws the next item and the new hot-search
                    // lines together.
                    HotSearchBar.getInstance().rotateNotifications();
                    handler.removeMessages(11);
                    handler.sendEmptyMessage(11);

                    // Every accepted tap is reported as a refresh button click from the ongoing
                    // notification.
                    Report.Builder builder = new Report.Builder();
                    builder.action = "button_click";
                    builder.referrer = "referrer_push_ongoing";
                    builder.actionParam = "refresh";
                    MainReceiver.report(context, builder);
                    break;

                case "timer_action":
                    // The periodic timer only asks the handler to check expiry. The refetch itself
                    // happens there.
                    handler.sendEmptyMessage(12);
                    break;

                case "refresh_local_notification":
                    if (notificationManager != null) {
                        try {
                            // Posting under the same id replaces this service's custom
                            // notification with the one NotificationHelper builds.
                            notificationManager.notify(103,
                                    NotificationHelper.createKeepAliveNotification(BaseApp.getAppContext()));
                        } catch (Exception e) {
                        }
                    }
                    break;

                case "finish_get_notification_action":
                    // Results come from a fetch or from the cache. The contains check keeps an
                    // item that is already queued from being added twice.
                    List<KeepAliveNotification> list = intent.getParcelableArrayListExtra("extra_notification_list");
                    boolean fromCache = intent.getBooleanExtra("extra_is_success", false);
                    if (list != null && list.size() > 0) {
                        for (KeepAliveNotification item : list) {
                            if (!pendingNotifications.contains(item)) {
                                pendingNotifications.add(item);
                            }
                        }
                    }

                    // After a loading fetch, the first queued item is taken off and shown with a
                    // report. Otherwise the current item is redrawn, which also brings back the
                    // normal refresh icon. If neither case holds, nothing is posted.
                    if (loading && pendingNotifications.size() > 0) {
                        showNotification(pendingNotifications.remove(0), true);
                    } else if (currentNotification != null) {
                        showNotification(currentNotification, false);
                    }
                    break;

                case "FINISH_LOAD_IMG_ACTION":
                    String url = intent.getStringExtra("EXTRA_IMG_URL");
                    String path = intent.getStringExtra("extra_img_path");
                    if (currentPicUrl == null) {
                        break;
                    }

                    if (TextUtils.equals(currentPicUrl, url)) {
                    }
                    break;

                case "detail_action":
                    // Tapping the item body advances to the next queued item and collapses the
                    // shade. The catch covers platforms that refuse the close broadcast.
                    handler.sendEmptyMessage(11);
                    try {
                        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        sendBroadcast(it);
                    } catch (Exception e) {
                    }
                    break;
                default:
            }
        }
    };

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onCreate() {
        // The view state, manager and handler are created before the receiver is registered,
        // because any received action may use them at once.
        notificationData = new NotificationViewState(getPackageName());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        handler = new MessageHandler(this);
        // Notification channels exist only from Android O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createNotificationChannel2(this);
        }

        //register广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_action");
        filter.addAction("refresh_local_notification");
        filter.addAction("detail_action");
        filter.addAction("timer_action");
        filter.addAction("hot_search_click_action");
        filter.addAction("finish_get_notification_action");
        filter.addAction("FINISH_LOAD_IMG_ACTION");
        // The receiver is not exported, so only broadcasts from this app reach it. The broadcast
        // PendingIntents built below name this package so that they still arrive.
        ReceiverCompat.registerReceiver(this, actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        //定时器
        PeriodicWorker.sendTimerBroadcast();
        // observeForever keeps the observer, and through it the service, until onDestroy removes
        // it.
        HotSearchBar.getInstance().updated.observeForever(hotSearchObserver);

        // Runs 10 seconds after creation on the daemon thread.
        ThreadUtils.postToDaemonDelayed(new androidx.core.widget.PostedTaskRunnable(this, 5), 10000L);

        ThreadUtils.postToDaemon(new RunnableTask3(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch lets destroy go on to remove the observer.
            unregisterReceiver(actionReceiver);
            pendingNotifications.clear();
        } catch (IllegalArgumentException e) {
        }
        try {
            HotSearchBar.getInstance().updated.removeObserver(hotSearchObserver);
        } catch (Exception e) {
            Log.e("HotSearchBar", Log.getStackTraceString(e));
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, gives path code -1. From Android M on, it falls
        // through to the delayed task at the end.
        int pathCode = intent == null ? -1 : intent.getIntExtra("path_code", -1);
        // Path code 3 only keeps the service running and does not touch the notification.
        if (3 == pathCode) {
            return START_STICKY;
        }

        // Below Android M the service stays started but does nothing more.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return START_STICKY;
        }

        boolean isLeoricRoom = intent != null && "leoric".equals(intent.getStringExtra("source"));
        if (isLeoricRoom && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNextNotification(false);
        }

        // Codes 2 and 5 drive the content. An empty queue fetches with the loading icon shown.
        // Queued items are rotated at most once per 10 minutes, and anything sooner just redraws.
        if (2 == pathCode || 5 == pathCode) {
            try {
                if (pendingNotifications.isEmpty()) {
                    fetchNotifications(true);
                } else if (System.currentTimeMillis() - lastRefreshTime > 10 * 60 * 1000L) {
                    lastRefreshTime = System.currentTimeMillis();
                    notificationData.updateLayout();
                    // Alternates the alert. With the lowest bit clear, the flag becomes 17 and the
                    // next build alerts. With the bit set, it becomes 16 and the build stays
                    // silent. Starting from 0 this goes 17, then 1 after building, then 16, then
                    // 0, so every second refresh alerts.
                    if ((notifyFlag & 1) != 0) {
                        notifyFlag = 16;
                    } else {
                        notifyFlag = 17;
                    }
                    HotSearchBar.getInstance().rotateNotifications();
                    if (pendingNotifications.size() > 0) {
                        // Shows the head without a report and puts it back at the tail, so the
                        // queue cycles instead of draining.
                        KeepAliveNotification notification = pendingNotifications.remove(0);
                        showNotification(notification, false);
                        pendingNotifications.add(notification);
                    }
                } else {
                    showNextNotification(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Every other path code, including -1, only schedules a task on the main thread after
            // 3 seconds.
            ThreadUtils.postToMainDelayed(new androidx.core.widget.LoadMoreErrorOrFilterTask(this, 4), 3000L);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Redraws the current item when HotSearchBar signals a change, so the hot-search lines pick up
     * new entries. A false value is ignored.
     */
    public final Observer<Boolean> hotSearchObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean value) {
            if (value) {
                showNotification(currentNotification, false);
            }
        }
    };

    // 17 lets the next built notification alert again; building keeps only the lowest bit
    public int notifyFlag = 0;

    /**
     * With rotate false, only the current item is redrawn. With rotate true, the queue head
     * becomes the current item. An empty queue, whether empty before or after taking the head,
     * starts a fetch so that more items are ready.
     */
    public final void showNextNotification(boolean rotate) {
        if (!rotate) {
            if (currentNotification != null) {
                showNotification(currentNotification, false);
            }
        } else {
            if (pendingNotifications.size() > 0) {
                KeepAliveNotification notification = pendingNotifications.remove(0);
                boolean playBtm = true;
                // The last item in the queue is always reported. Any other item is reported only
                // when the device id is a key in SourceCodes.appCodes.
                if (pendingNotifications.size() != 0) {
                    String code = PushDeviceIdProvider.getDeviceId();
                    playBtm = code != null && SourceCodes.appCodes.containsKey(code);
                }
                showNotification(notification, playBtm);
                // The queue just ran out. It is refilled without the loading icon, since an item
                // is already on screen.
                if (pendingNotifications.size() == 0) {
                    fetchNotifications(false);
                }
            } else {
                // There is nothing to show, so this fetch shows the loading icon and displays the
                // results as soon as they arrive.
                fetchNotifications(true);
            }
        }
    }

    public final void fetchNotifications(boolean needLoad) {
        // The saved value goes to the task, and the field is cleared first. Only the first call in
        // this service's life passes true.
        boolean backUp = this.firstLoad;
        this.firstLoad = false;
        this.loading = needLoad;
        if (needLoad && currentNotification != null) {
            // Swapping in the loading drawable and clearing contentIntent, the refresh icon's
            // click target, leaves the refresh button without an action. showNotification later
            // restores both.
            notificationData.notificationId = R.drawable.notification_refresh_loading;
            notificationData.contentIntent = null;
            Notification notification = buildNotification();
            if (notificationManager != null) {
                try {
                    notificationManager.notify(103, notification);
                } catch (Exception e) {
                }
            }
        }

        // The time is taken when the fetch is requested, so the expiry timer counts from the
        // request, not from the answer.
        this.lastFetchTime = SystemClock.elapsedRealtime();

        ThreadUtils.postToDaemon(new FetchNotificationsTask(this, backUp));
    }

    /**
     * Fills the view state from the model and the first two hot searches, posts the notification,
     * and then starts caching the item's picture and preloading its article. A null model still
     * posts: the previous title and hot-search lines stay, and the intents are built without item
     * data.
     */
    public final void showNotification(KeepAliveNotification model, boolean shouldNotify) {
        notificationData.notificationId = R.drawable.notification_refresh;
        // 2457 builds the tap on the whole notification that opens the article. 1 builds the
        // refresh broadcast for the refresh icon.
        notificationData.closeIntent = createPendingIntent(2457, model);
        notificationData.contentIntent = createPendingIntent(1, model);

        if (model != null) {
            if (notificationData != null) {
                // Both hot-search lines start hidden and are shown only for non-null entries. The
                // lock keeps the size check and the reads consistent for any code that also locks
                // on this list.
                notificationData.isExpanded = false;
                notificationData.isVisible = false;
                synchronized (hotSearches) {
                    if (hotSearches.size() != 0) {
                        KeepAliveNotification hotSearch = hotSearches.get(0);
                        if (hotSearch != null) {
                            notificationData.subtitleText = hotSearch.title;
                            notificationData.clickIntent = createPendingIntent(2, hotSearch);
                            notificationData.isExpanded = true;
                        }

                        if (hotSearches.size() >= 2) {
                            hotSearch = hotSearches.get(1);
                            if (hotSearch != null) {
                                notificationData.actionText = hotSearch.title;
                                notificationData.deleteIntent = createPendingIntent(2, hotSearch);
                                notificationData.isVisible = true;
                            }
                        }
                    }
                }
            }
            currentNotification = model;

            if (!TextUtils.isEmpty(model.title)) {
                notificationData.titleText = model.title;
            } else {
                notificationData.titleText = getString(R.string.click_for_more_details);
            }

            if (shouldNotify) {
                // The article url is the cache key, so a url is reported only once while the cache
                // holds it.
                boolean reported = cache.get(model.url) != null;
                if (!reported) {
                    Report.Builder builder = new Report.Builder();
                    builder.itemId = model.url;
                    builder.sourceType = "0";
                    builder.action = "action_push_received";
                    // progress carries whether notifications are enabled, as the text true or
                    // false.
                    builder.progress = String.valueOf(NotificationUtils.areNotificationsEnabled(BaseApp.getAppContext()));
                    builder.systemVersion = String.valueOf(Build.VERSION.SDK_INT);
                    builder.deviceModel = Build.BRAND + "_" + Build.MODEL;
                    builder.referrer = "referrer_push_ongoing";

                    MainReceiver.report(this, builder);
                    cache.put(model.url, model.url);
                }
            }
        }

        // Posted under id 103 so that it replaces the previous post instead of adding a new one.
        notificationManager.notify(103, buildNotification());

        if (model != null && !TextUtils.isEmpty(model.picUrl)) {
            String url = model.picUrl;
            // Remembered so that image-load broadcasts can be matched to the item shown now.
            currentPicUrl = url;
            //缓存图片
            if (!TextUtils.isEmpty(url)) {
                ThreadUtils.postToDaemon(new CallbackTask(2, this, url));
            }
        }

        if (currentNotification == null) {
            return;
        }

        if (model == null) {
            return;
        }

        String detailUrl = model.detail;
        if (!TextUtils.isEmpty(detailUrl)) {
            //预加载文章详情
            AppExecutors.getInstance().execute(new DispatchRunnable2(1, this, detailUrl));

        }
    }

    /**
     * Turns the view state into a notification. Before Android S, one custom view carries the
     * title, the refresh button and the hot searches. From S on, the collapsed view keeps only the
     * root click, icon and title. A separate expanded view carries the refresh button and either
     * the close button or the hot searches.
     */
    public final Notification buildNotification() {
        Context context = BaseApp.getAppContext();
        String channelId = "more_news";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_notify).setChannelId(channelId).setOngoing(true).setWhen(System.currentTimeMillis());// create notification builder
        NotificationViewState state = notificationData;
        // The layout id comes from the view state, so a layout change made through updateLayout
        // shows on the next build.
        RemoteViews mView = new RemoteViews(state.packageName, state.layoutId);
        mView.setOnClickPendingIntent(R.id.ll_root, state.closeIntent);
        // Until an icon has been loaded, the default drawable is shown.
        if (!state.iconLoaded) {
            mView.setImageViewResource(R.id.news_icon, R.drawable.notification_ic_default);
        }
        mView.setTextViewText(com.appsflyer.R.id.title, state.titleText);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            mView.setImageViewResource(R.id.refresh_icon, state.notificationId);
            mView.setOnClickPendingIntent(R.id.refresh_icon, state.contentIntent);
            if (state.isExpanded) {
                mView.setViewVisibility(R.id.tv_hot_1, View.VISIBLE);
                mView.setTextViewText(R.id.tv_hot_1, state.subtitleText);
                mView.setOnClickPendingIntent(R.id.tv_hot_1, state.clickIntent);
            } else {
                mView.setViewVisibility(R.id.tv_hot_1, View.GONE);
            }
            if (state.isVisible) {
                mView.setViewVisibility(R.id.tv_hot_2, View.VISIBLE);
                mView.setTextViewText(R.id.tv_hot_2, state.actionText);
                mView.setOnClickPendingIntent(R.id.tv_hot_2, state.deleteIntent);
            } else {
                mView.setViewVisibility(R.id.tv_hot_2, View.GONE);
            }
            if (state.hasCloseButton) {
                Intent closeIntent = new Intent("com.fentedex.news.ACTION_CLOSE_KEEP_ALIVE_SERVICE");
                closeIntent.setPackage(BaseApp.getAppContext().getPackageName());
                mView.setOnClickPendingIntent(R.id.iv_close,
                        PendingIntent.getBroadcast(BaseApp.getAppContext(), 3, closeIntent,
                                PendingIntentUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));
            }
        }

        // setOnlyAlertOnce is false only while notifyFlag is 17, so only that build may sound or
        // vibrate again. The vibration pattern {0} means no delay and no buzz. Tapping outside the
        // custom click targets opens SplashActivity.
        builder.setCustomContentView(mView)
                .setColorized(true)
                .setOnlyAlertOnce(notifyFlag != 17)
                .setVibrate(new long[]{0})
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class),
                        PendingIntentUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews rv = new RemoteViews(state.packageName, R.layout.custom_notification_with_close_s);
            rv.setOnClickPendingIntent(R.id.ll_root, state.closeIntent);
            rv.setImageViewResource(R.id.refresh_icon, state.notificationId);
            rv.setOnClickPendingIntent(R.id.refresh_icon, state.contentIntent);
            if (!state.iconLoaded) {
                rv.setImageViewResource(R.id.news_icon, R.drawable.notification_ic_default);
            }
            rv.setTextViewText(com.appsflyer.R.id.title, state.titleText);
            if (state.hasCloseButton) {
                Intent closeIntent = new Intent("com.fentedex.news.ACTION_CLOSE_KEEP_ALIVE_SERVICE");
                closeIntent.setPackage(BaseApp.getAppContext().getPackageName());
                rv.setViewVisibility(R.id.iv_close, View.VISIBLE);
                rv.setViewVisibility(R.id.container_hot, View.GONE);
                rv.setOnClickPendingIntent(R.id.iv_close,
                        PendingIntent.getBroadcast(BaseApp.getAppContext(), 3, closeIntent,
                                PendingIntentUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)));
            } else {
                rv.setViewVisibility(R.id.iv_close, View.GONE);
                rv.setViewVisibility(R.id.container_hot, View.VISIBLE);
                if (state.isExpanded) {
                    rv.setViewVisibility(R.id.tv_hot_1, View.VISIBLE);
                    rv.setTextViewText(R.id.tv_hot_1, state.subtitleText);
                    rv.setOnClickPendingIntent(R.id.tv_hot_1, state.clickIntent);
                } else {
                    rv.setViewVisibility(R.id.tv_hot_1, View.GONE);
                }
                if (state.isVisible) {
                    rv.setViewVisibility(R.id.tv_hot_2, View.VISIBLE);
                    rv.setTextViewText(R.id.tv_hot_2, state.actionText);
                    rv.setOnClickPendingIntent(R.id.tv_hot_2, state.deleteIntent);
                } else {
                    rv.setViewVisibility(R.id.tv_hot_2, View.GONE);
                }
            }
            builder.setCustomBigContentView(rv);
        }
        // After this line the flag cannot be 17 until onStartCommand sets it again, so a single
        // build alerts per refresh.
        notifyFlag &= 1;
        return builder.build();
    }

    /**
     * Returns null for any request code other than 1, 2 and 2457.
     */
    public final PendingIntent createPendingIntent(int reqCode, KeepAliveNotification notification) {
        PendingIntent p = null;
        int flag = PendingIntentUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT);
        switch (reqCode) {
            case 1: {
                Intent it = new Intent("refresh_action");
                it.setPackage(this.getPackageName());
                p = PendingIntent.getBroadcast(this, reqCode, it, flag);
                break;
            }
            case 2: {
                int pendingIntentFlags = PendingIntentUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT);
                // Both hot-search lines use case 2. With FLAG_UPDATE_CURRENT, intents that differ
                // only in extras share one PendingIntent per request code. A random code from 200
                // to 299 usually keeps the two lines from overwriting each other's url.
                int requestCode = new Random().nextInt(100) + 200;
                Intent splashIntent = new Intent(this, SplashActivity.class);
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (notification != null) {
                    String url = DeepLinkRouter.appendFromParam(notification.url, "ongoing");
                    splashIntent.putExtra("url", url);
                }
                splashIntent.putExtra("extra_action_type", "hot_search_click_action");
                splashIntent.putExtra("key_from", "keep_alive");
                p = PendingIntent.getActivity(this, requestCode, splashIntent, pendingIntentFlags);
                break;
            }
            case 2457:
                Intent intentWithUrl = new Intent(this, SplashActivity.class);
                intentWithUrl.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (notification != null) {
                    // The text &isPush=true is appended to the item url as is, before the from
                    // marker is added.
                    String url = DeepLinkRouter.appendFromParam(notification.url + "&isPush=true", "ongoing");
                    intentWithUrl.putExtra("url", url);
                    intentWithUrl.putExtra("title", notification.title);
                    intentWithUrl.putExtra("pic", notification.picUrl);
                }
                intentWithUrl.putExtra("extra_action_type", "detail_action");
                intentWithUrl.putExtra("key_from", "keep_alive");
                // The request code 2457 is fixed, so each post replaces this PendingIntent's
                // extras with those of the newest item.
                p = PendingIntent.getActivity(this, reqCode, intentWithUrl, flag);
                break;
            default:
        }
        return p;
    }


}
