// Stand-in for the Netease data-collection SDK (dcsdk): the SDK's entry point and state. Started
// with a Configuration, it tracks the activity in front and records events in EventCache; it
// uploads nothing.
package com.netease.caipiao.dcsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.caipiao.dcsdk.constants.Constants;
import com.netease.caipiao.dcsdk.event.utils.OptionalEventsUtils;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.report.Urls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

public class Sprite {

    public interface OnReadyListener {
        void ready();
    }

    private static final Sprite INSTANCE = new Sprite();

    /** Read and overwritten by name (DataCollectionConfigServiceImpl.resetAppkey). */
    private String appKey = "";
    private String deviceId = "";
    private String channel = "";
    private final String sessionId = UUID.randomUUID().toString();
    private Configuration configuration;
    private Context applicationContext;
    private WeakReference<Context> resContext = new WeakReference<>(null);
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private boolean ready;
    private boolean stoped;
    private boolean enableCircle;
    private boolean enablePageConfig;
    private int snapshotMode = Constants.SNAPSHOT_MODE_DISABLE;
    private final List<OnReadyListener> readyListeners = new ArrayList<>();
    private final Set<String> blockedActivities = new HashSet<>();
    private final List<String> pageNames = new ArrayList<>();
    private final Map<Object, String> pageAliases = new WeakHashMap<>();
    private final List<String[]> webViewMessages = new ArrayList<>();
    private String abTestContent;
    private OkHttpClient okHttpClient;

    public static Sprite getInstance() {
        return INSTANCE;
    }

    /** Takes the app key, device, channel and switches of a valid configuration and starts. */
    public synchronized void startWithConfiguration(Configuration config) {
        if (config == null || !config.isValid()) {
            throw new IllegalArgumentException("dcsdk: invalid configuration");
        }
        configuration = config;
        appKey = config.getAppKey();
        deviceId = config.getDeviceId();
        if (!TextUtils.isEmpty(config.getChannel())) {
            channel = config.getChannel();
        }
        applicationContext = config.getContext().getApplicationContext();
        resContext = new WeakReference<>(config.getContext());
        snapshotMode = config.getSnapshotMode();
        enablePageConfig = config.isEnablePageConfig();
        stoped = false;
        Logger.setDebugSwitchOn(config.isDebugMode());
        if (applicationContext instanceof Application) {
            Application app = (Application) applicationContext;
            app.registerActivityLifecycleCallbacks(new CurrentActivityTracker());
            StartFromMonitor.init(app);
        }
        if (config.isCheckNavigationBar()) {
            OptionalEventsUtils.checkNavigationBar();
        }
        if (config.isCheckNotificationPermission()) {
            OptionalEventsUtils.checkNotificationPermission();
        }
        ready = true;
        List<OnReadyListener> pending = new ArrayList<>(readyListeners);
        readyListeners.clear();
        for (OnReadyListener listener : pending) {
            listener.ready();
        }
    }

    /** Runs the listener now if the SDK has started, else once it starts. */
    public synchronized void whenReady(OnReadyListener listener) {
        if (ready) {
            listener.ready();
        } else {
            readyListeners.add(listener);
        }
    }

    public boolean isStoped() {
        return stoped;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public WeakReference<Context> getResContext() {
        return resContext;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public String getAppKey() {
        return appKey == null ? "" : appKey;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return "1.0.0";
    }

    public String getSchemeAndDomainName() {
        boolean https = configuration != null && configuration.isUseHTTPS();
        String domain = configuration != null && !TextUtils.isEmpty(configuration.getCustomDomainName())
                ? configuration.getCustomDomainName() : Urls.DEFAULT_DOMAIN_NAME;
        return (https ? Urls.HTTPS : Urls.HTTP) + domain;
    }

    public String getKvcGetUrl() {
        if (configuration != null && !TextUtils.isEmpty(configuration.getCustomKvcGetUrl())) {
            return configuration.getCustomKvcGetUrl();
        }
        return getSchemeAndDomainName() + Urls.PATH_GET_KVC_INFO;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public boolean isEnableReportLocation() {
        return configuration != null && configuration.isEnableReportLocation();
    }

    public boolean isEnableCircle() {
        return enableCircle;
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }

    public void setEnablePageConfig(boolean enablePageConfig) {
        this.enablePageConfig = enablePageConfig;
    }

    public void setSnapshotMode(int snapshotMode) {
        this.snapshotMode = snapshotMode;
    }

    public synchronized boolean isBlockActivity(String simpleName) {
        return blockedActivities.contains(simpleName);
    }

    public synchronized void addBlockedActivity(String simpleName) {
        blockedActivities.add(simpleName);
    }

    public synchronized List<String> getPageNames() {
        return pageNames;
    }

    public synchronized void setPageNames(List<String> names) {
        pageNames.clear();
        if (names != null) {
            pageNames.addAll(names);
        }
    }

    public synchronized void addPageName(String name) {
        if (!pageNames.contains(name)) {
            pageNames.add(name);
        }
    }

    /** page is an activity or a fragment; the alias is shown with its page name. */
    public synchronized void setPageAlias(Object page, String alias) {
        pageAliases.put(page, alias);
    }

    public synchronized String getPageAlias(Object page) {
        return page == null ? null : pageAliases.get(page);
    }

    public synchronized void addWebViewMsg(String url, String title, String msg) {
        webViewMessages.add(new String[] {url, title, msg});
    }

    public synchronized void forwardABTestContent(String content) {
        abTestContent = content;
    }

    private final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
