/*
 * onCreate runs in a fixed order: the plug-in framework first, then the base class, whose
 * initComponents() puts this app's services into that framework. Crash counting and the crash
 * handler come next, then WorkManager and the activity tracking callbacks. The install-id,
 * attribution, heartbeat and daemon-thread jobs follow, and the start counters in the app
 * preferences come last. initComponents reaches the framework only through FrameworkFactory's
 * shared instance, so it depends on that earlier start.
 */
package com.fentedex.news;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.appsflyer.AppsFlyerLib;
import com.fentedex.common.BaseApp;
import com.fentedex.common.push.DeviceInfo;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.crash.CrashHandler;
import com.fentedex.news.crash.DataCacheHelper;
import com.fentedex.news.receiver.ConnectReceiver;
import com.fentedex.news.web.jsplugin.LoginPlugin;
import com.fentedex.news.web.jsplugin.NativeBridgePlugin;
import com.fentedex.news.web.jsplugin.SharePlugin;

import com.netease.plugin.webcontainer.jsbridge.service.JSPluginService;
import com.netease.tech.baseservice.AppInfoService;
import com.netease.tech.baseservice.GlobalCacheService;
import com.netease.tech.uibusimpl.UIBus;

import org.elteria.apkplug.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;

import app.deeplink.ActivityStackCallbacks;
import app.deeplink.DeepLinkRouter;
import app.image.GlideImageLoader;
import app.image.GlobalCacheServiceImpl;
import app.image.ImageLoader;
import provider.AppInfoProvider;

import app.country.CountryManager;
import com.fentedex.common.utils.ReceiverCompat;

/**
 * The application: installs the crash handler and WorkManager, boots the plug-in framework, tracks
 * foreground sessions, counts its starts, starts the boot, preference-sync, heartbeat, keep-alive
 * and install-id jobs, and looks the country up while none is chosen.
 */
public class App extends BaseApp {
    public static final int DEFAULT_VALUE = 0;
    public static int state;
    public static int startType;
    /** Wall-clock time of this process start; the splash clears it once reported. */
    public static long startTime;
    public static long launchTime;

    @Override
    public void onCreate() {
        // Both start stamps take a single clock reading, so they are equal when onCreate begins.
        startTime = launchTime = System.currentTimeMillis();
        // The plug-in framework boots in the background; the splash waits for its boot broadcast.
        // It starts before super.onCreate(), whose initComponents() registers services in it.
        FrameworkFactory.getInstance().start(this, new PluginColdStartListener(this, SystemClock.elapsedRealtime()));
        super.onCreate();
        // Crashes in the first 5 s of a start are counted; the third in a row opens CrashActivity.
        DataCacheHelper.INSTANCE.preferences = getSharedPreferences("crash_count", MODE_PRIVATE);
        DataCacheHelper.INSTANCE.lastTime = System.currentTimeMillis();
        DataCacheHelper.handler.postDelayed(DataCacheHelper.clearCountRunnable, 5000L);
        // Installed after super.onCreate(), so an exception thrown earlier in this method never
        // reaches CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // WorkManager is initialized by hand with a default configuration; it throws when
        // initialize is called on an already initialized instance, so this must run once per
        // process.
        WorkManager.initialize(this, new Configuration.Builder().build());
        ActivityTracker.getInstance().listeners.add(new SessionTracker());
        // The callbacks object is stored in a static field in the same expression that registers
        // it, so other code reaches the very instance that sees every activity created afterwards.
        registerActivityLifecycleCallbacks(ActivityStackCallbacks.instance = new ActivityStackCallbacks());
        DeviceInfo.instance.requestInstallationId(this, new PermissionObserver(this));
        AppsFlyerLib.getInstance().start(this, null, new AppsFlyerErrorListener());
        // Posted rather than run here, so onCreate does not wait for the boot, preference-sync or
        // loading work.
        ThreadUtils.postToDaemon(new AppBootTask(0));
        ThreadUtils.postToDaemon(new PrefsSyncTask());
        ThreadUtils.postToDaemon(new DismissLoadingTask(this, 0));
        HeartBeatConfig.start();
        // A connectivity receiver is registered only while the saved country code is the literal
        // "none"; once a country is saved, later starts skip it.
        if ("none".equals(CountryManager.getSavedCountryCode())) {
            ReceiverCompat.registerReceiver(this, new ConnectReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        }
        SharedPreferences prefs = PreferenceUtils.getAppPrefs();
        // Starts are counted in all and per day; MainActivity offers the notification hint on the
        // second start of a day.
        String today = android.text.format.DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        // If the stored day equals today and 1 start is stored, this start writes 2; if the stored
        // day is another day or missing, the count restarts and 1 is written.
        int startsToday = today.equals(prefs.getString("process_start_day", null)) ? prefs.getInt("process_start_times_per_day", 0) : 0;
        // app_launch_count grows on every process start with no daily reset; apply() updates the
        // three keys in memory at once and writes them to disk asynchronously.
        prefs.edit().putInt("app_launch_count", prefs.getInt("app_launch_count", 0) + 1)
                .putString("process_start_day", today).putInt("process_start_times_per_day", startsToday + 1).apply();
    }

    /**
     * Registers the app's services in the plug-in framework (app info, the global cache, the image
     * loader), its deep-link router on the UI bus, its JavaScript plug-ins for the web container's
     * bridge, and the publication module's routes and posting service.
     */
    @Override
    public void initComponents() {
        BundleContext context = FrameworkFactory.getInstance().getFramework().getSystemBundleContext();
        AppInfoProvider appInfo = new AppInfoProvider();
        // A single AppInfoProvider instance is registered under two service names, so lookups by
        // either interface get the same object.
        context.registerService(AppInfoService.class.getName(), appInfo, null);
        context.registerService(app.account.AppInfoProvider.class.getName(), appInfo, null);
        context.registerService(GlobalCacheService.class.getName(), new GlobalCacheServiceImpl(), null);
        context.registerService(ImageLoader.class.getName(), new GlideImageLoader(), null);
        UIBus.init(this).register(new DeepLinkRouter());
        JSPluginService jsPlugins = ServiceLocator.get(JSPluginService.class);
        jsPlugins.addJSPlugin("nativeBridge", new NativeBridgePlugin());
        jsPlugins.addJSPlugin("login", new LoginPlugin());
        jsPlugins.addJSPlugin("share", new SharePlugin());
        // The publication module gets the same hook: a fresh instance of its App is created only
        // to run its initComponents(), after this app's own services are registered.
        new com.news.publication.App().initComponents();
    }
}
