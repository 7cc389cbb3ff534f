/*
 * Holds a singleton list of hot-search notification entries built from server configs and exposes
 * the first two as the visible pair. setConfigs rebuilds the list under its lock, refreshes the
 * visible pair and posts to the updated LiveData. rotateNotifications moves the front two entries
 * to the back and refreshes the pair again. requestHotSearchConfig runs on a background task: on
 * its first run it reuses the cached hot word if the cache is younger than the configured
 * duration, and otherwise it sends a config request whose result HotWordObserver handles. The
 * static needsFetch flag limits the cache shortcut to that first run.
 */
package com.fentedex.news.notification;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.App;
import com.fentedex.news.RxUtils;
import com.fentedex.news.data.CommonConfigRequest;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.data.KeepAliveNotification;
import com.fentedex.news.data.NotificationHotSearchConfig;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.receiver.CoreReceiver;
import com.google.gson.Gson;

import config.ConfigManager;
import app.country.CountryManager;
import io.reactivex.Observable;
import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class HotSearchBar {
    public static HotSearchBar instance;
    /**
     * Set to false by each run of requestHotSearchConfig that reaches the freshness check, so the
     * cached hot word can only short-circuit the first such run.
     */
    public static boolean needsFetch = true;

    /**
     * The second null check inside the class lock keeps two racing threads from each creating an
     * instance.
     */
    public static HotSearchBar getInstance() {
        if (instance == null) {
            synchronized (HotSearchBar.class) {
                if (instance == null) {
                    instance = new HotSearchBar();
                }
            }
        }
        return instance;
    }

    /**
     * Raw list holding at most two entries, the head of notifications, rebuilt by refreshVisible
     * under its own lock.
     */
    public final ArrayList visibleNotifications = new ArrayList();
    /**
     * Entries in display order; rotation moves items from the head to the tail.
     */
    public final LinkedList<KeepAliveNotification> notifications = new LinkedList();
    /**
     * Receives true after every setConfigs; postValue allows the call from any thread.
     */
    public final MutableLiveData<Boolean> updated = new MutableLiveData<>();

    public final void setConfigs(@Nullable NotificationHotSearchConfig[] configs) {
        synchronized (notifications) {
            notifications.clear();
            // A null array leaves the list empty, so the visible pair is cleared as well.
            if (configs != null) {
                for (NotificationHotSearchConfig notificationHotSearchConfig : configs) {
                    KeepAliveNotification notification = new KeepAliveNotification();
                    notification.url = notificationHotSearchConfig.getUrl();
                    notification.title = notificationHotSearchConfig.getText();
                    notifications.add(notification);
                }
            }
            // Runs while the notifications lock is still held, so the visible pair matches the
            // rebuilt list; locks are taken in the order notifications, then visibleNotifications.
            refreshVisible();
            updated.postValue(true);
        }
    }

    public static void requestHotSearchConfig() {
        final ArrayList<CommonConfigRequest> request = new ArrayList<>();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final SharedPreferences keyValuePrefs = PreferenceUtils.getKeyValuePrefs();
                String lastTimeKey = "last_time";
                long last = keyValuePrefs.getLong(lastTimeKey, 0L);
                long current = System.currentTimeMillis();
                // The config value is in seconds; for example, 3600 gives a freshness window of
                // 3,600,000 ms.
                long interval = ConfigManager.getInstance().getLong("common_config_duration") * 1000L;
                // On the first call, reuse the cached hot word while it is still fresh
                if (needsFetch && current - last < interval) {
                    final String hotWordValue = keyValuePrefs.getString("hot_word", null);
                    // An empty cached value falls through to the network request, even on the
                    // first run.
                    if (!TextUtils.isEmpty(hotWordValue)) {
                        int appState = App.state;
                        CoreReceiver.updateHotSearchBar(BaseApp.getAppContext(), hotWordValue);
                        needsFetch = false;
                        return;
                    }
                }
                needsFetch = false;
                // The request list is created on each call, so it holds only this one entry.
                request.add(new CommonConfigRequest("notification_hot_bar", "common", "application", CountryManager.getCountryId()));
                String json  = new Gson().toJson(request);
                Observable<BaseResponse<List<CommonConfigResponse>>> observable = ApiClient.createService(
                        ApiService.class).getCommonConfigObsevable(json);
                ThreadPoolExecutor executor = RxExecutors.THREAD_POOL;
                // HotWordObserver stores the new word and timestamp that the cache check above
                // reads on a later first run.
                RxUtils.composeDefaultTransform(observable).subscribe(new HotWordObserver(keyValuePrefs));
            }
        });
    }

    public final void rotateNotifications() {
        synchronized (notifications) {
            // With two or fewer entries, all of them are already visible, so rotating would show
            // nothing new.
            if (notifications.size() <= 2) {
                return;
            }
            // For example, [A,B,C,D,E] becomes [C,D,E,A,B], so C and D are shown next.
            for (int i = 0; i < 2; i++) {
                notifications.offer(notifications.poll());
            }
            refreshVisible();
        }
    }

    public final void refreshVisible() {
        synchronized (visibleNotifications) {
            visibleNotifications.clear();
            // Math.min handles lists shorter than two; addAll copies the element references out of
            // the subList view.
            visibleNotifications.addAll(notifications.subList(0, Math.min(notifications.size(), 2)));
        }
    }
}
