/*
 * Runs the launch screen: it logs analytics for push, ongoing-notification and deep-link launches,
 * waits for an installation id, and asks the user to pick a country when none is saved. It then
 * shows a cached image ad or a mediation ad before opening the next screen. Leaving is gated by
 * three fields that the receiver, the ad listener and a delayed runnable all share: delayElapsed
 * (the ad delay has ended), configReady (the plugin bundle manager reports boot completed) and
 * navigated. tryNavigate moves on only when the first two are true and the third is false. A tap
 * on the cached ad skips that gate.
 */
package com.fentedex.news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.SumJoinFlagHelpers;
import androidx.core.content.ContextCompat;
import androidx.core.os.ReportHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.network.HttpDns;
import com.fentedex.common.push.DeviceInfo;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.GsonHolder;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.App;
import com.fentedex.news.adapter.SplashCountryAdapter;
import com.fentedex.news.config.AdCache;
import com.fentedex.news.config.ChannelManager;
import com.fentedex.news.config.Config;
import com.fentedex.news.data.Ads;
import com.fentedex.news.guide.RecyclerItemDecoration;
import com.fentedex.news.notification.HotTagService;
import com.fentedex.news.util.BaseBroadcastReceiver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.google.android.gms.iid.DensityUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tornetra.mediation.ad.TSplashView;
import com.netease.caipiao.dcsdk.DcsdkConfig;
import com.netease.tech.plugin.utils.PluginUtils;
import com.netease.tech.uibus.UIBusService;
import com.transsion.push.PushManager;
import com.galviza.anansi.AdListener2;
import com.galviza.anansi.AnansiManager;
import com.galviza.news.more.ke.R;

import app.crash.report.ArticleListTransformer;
import app.country.Country;
import app.country.CountryManager;
import app.country.LocaleHelper;
import app.config.FeatureFlags;
import app.config.NetworkStatusUtil;
import com.fentedex.common.utils.ActivityTracker;
import pagestack.PageStack;
import config.ConfigManager;
import app.config2.UiBusConfigPath;

import java.lang.reflect.Field;
import java.util.List;

import org.elteria.apkplug.service.BundleManagerService;
import com.fentedex.common.utils.ReceiverCompat;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /** Hears the events of the mediation splash ad. */
    public interface Callback extends AdListener2 {
    }

    /** Hears that no splash ad can be shown. */
    public interface SplashAdCallback {
        void onFailed();

        void onInitFailed();
    }

    public ImageView spotImage;
    public ViewGroup fullAdContainer;
    public TSplashView adLayout;
    public View contentView;
    /**
     * Link of the cached splash ad, set in loadSplashAd and opened by onClick; it is separate from
     * getDeepLinkUrl, which reads the launching intent.
     */
    public String deepLinkUrl = null;
    public boolean needsRedirect;
    /**
     * First gate: set by the delayed runnable in loadSplashAd once the ad delay has passed.
     */
    public boolean delayElapsed = false;
    /**
     * Second gate: set in initSplash when the bundle manager has already booted, or later by
     * BootCompletedReceiver.
     */
    public boolean configReady = false;
    /**
     * Set by openNextScreen, so later tryNavigate calls from the receiver, the ad listener or the
     * timer do nothing.
     */
    public boolean navigated = false;

    /**
     * Created on the thread that builds the activity, so its callbacks run there; onDestroy clears
     * it so the delayed navigation cannot fire after teardown.
     */
    public final Handler handler = new Handler();
    /**
     * Static, so the cold_start_from event is logged at most once per process even if the splash
     * is created again.
     */
    public static boolean coldStartReported;
    /**
     * True while the current splash uses the cached image ad; reset at the start of each ad choice
     * in loadSplashAd.
     */
    public static boolean adShowing;

    public ViewStub regionViewStub;

    public View regionView;

    public BootCompletedReceiver bootReceiver;

    /**
     * Waits for the plugin boot broadcast, then opens the config gate and tries to navigate.
     */
    public final class BootCompletedReceiver extends BaseBroadcastReceiver {

        public BootCompletedReceiver(Context context) {
            super(context);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only this plugin action counts, and it arrives only if addBootCompletedAction put it
            // into the filter before registration.
            if ("org.elteria.apkplugin.INTENT_ACTION_BOOT_COMPLETED".equals(intent.getAction())) {
                UIBusService uiBusService = ServiceLocator.getService(UIBusService.class);
                if (uiBusService != null) {
                    uiBusService.refreshOnlineConfig(UiBusConfigPath.PATH);
                }
                // Opens the second gate; navigation still waits for delayElapsed.
                configReady = true;
                tryNavigate(SplashActivity.this);
            }
        }

        /**
         * Adds the action to the inherited filter; initSplash calls it before registering the
         * receiver.
         */
        public final void addBootCompletedAction() {
            intentFilter.addAction("org.elteria.apkplugin.INTENT_ACTION_BOOT_COMPLETED");
        }
    }

    /**
     * Static helper that takes the activity as a parameter, so the receiver, the ad listener and
     * the timer can all call it. Each call does nothing until both gates are open, and nothing
     * after navigation. The next screen gets the push url or intent data as its data, plus all the
     * original extras.
     */
    public static void tryNavigate(SplashActivity activity) {
        if (activity.delayElapsed && activity.configReady && !activity.navigated) {
            Intent intent = new Intent();
            String url = activity.getDeepLinkUrl();
            if (!TextUtils.isEmpty(url)) {
                intent.setData(Uri.parse(url));
            }

            if (activity.getIntent().getExtras() != null) {
                intent.putExtras(activity.getIntent().getExtras());
            }

            activity.openNextScreen(intent);
        }
    }

    /**
     * True when the launching intent carried open_splashactivity_from_foreground; then no cached
     * ad is shown, and openNextScreen only finishes instead of starting another screen.
     */
    public boolean openedFromForeground = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!coldStartReported) {
            coldStartReported = true;
            // The time since App.startTime decides the event: for example, 4200 ms logs
            // cold_start_from, while 12000 ms logs nothing.
            long delta = System.currentTimeMillis() - App.startTime;
            if (delta < 10000) {
                Bundle bundle = ArticleListTransformer.createBundle("refer", "default");
                FirebaseAnalytics.getInstance(this).logEvent("cold_start_from", bundle);
            }
        }
        // A window feature must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ActivityUtils.setTransparentStatusBarWithView(null, this);
        if ("none".equals(CountryManager.getSavedCountryCode())) {
            // With no saved country, a special flavor and no SIM country, the country is looked up
            // by IP; the empty callback ignores the answer here.
            if (CountryManager.isSpecialFlavor() && CountryManager.detectCountryFromSim() == null) {
                Config.fetchCountryByIp((observable, arg) -> {
                });
            }
        }
        ConnectionClassManager.getInstance().reset();
        ReportUtils.logEvent("enter_app", "id", "page_splash");
        ReportUtils.logEvent("app_network_type", "id", NetworkUtils.getNetworkTypeName(),"net",String.valueOf(NetworkUtils.isNetworkConnected(this)));
        String url = getIntent().getStringExtra("url");
        String subType = getIntent().getStringExtra("subType");
        // A url extra marks a launch from a notification; each branch below reports the click, and
        // most also set the page-stack entry.
        if (url != null) {
            ReportUtils.logEvent("push_click");
            long transsionId = getIntent().getLongExtra("transsionMsgId", 0);
            String keyFrom = getIntent().getStringExtra("key_from");
            if (keyFrom != null) {
                DcsdkConfig.sourceFrom = getIntent().getStringExtra("key_from");
            }
            // Positive ids come from the push service; 0, the default when the extra is missing,
            // skips click tracking.
            if (transsionId > 0) {
                PushManager.getInstance().trackClick(transsionId);
            }
            String type = null;
            // The first match wins: a url containing news_article_detail maps to "0",
            // news_video_detail to "1", micro_blog_detail to "4", and anything else leaves type
            // null.
            if (url.contains("news_article_detail")) {
                type = "0";
            } else if (url.contains("news_video_detail")) {
                type = "1";
            } else if (url.contains("micro_blog_detail")) {
                type = "4";
            }

            // report keep alive item click
            String extraAction = getIntent().getStringExtra("extra_action_type");
            // An extra_action_type marks a tap on the ongoing notification. The first two actions
            // also rebroadcast the url within this package; the hot_tag actions only report.
            if (extraAction != null) {
                Report.Builder builder;
                Intent intent;
                switch (extraAction) {
                    case "hot_search_click_action":
                        builder = new Report.Builder();
                        builder.action = "button_click";
                        builder.referrer = "referrer_push_ongoing";
                        builder.itemId = url;
                        builder.actionParam = "hot_bar";
                        ReportHelpers.submit(builder);
                        intent = new Intent("hot_search_click_action");
                        intent.setPackage(getPackageName());
                        intent.putExtra("extra_uri", url);
                        sendBroadcast(intent);
                        PageStack.getInstance().setCurrentPage("keep_alive_hot");
                        break;
                    case "detail_action":
                        builder = new Report.Builder();
                        builder.itemId = url;
                        builder.sourceType = type;
                        builder.action = "action_push_click";
                        builder.referrer = "referrer_push_ongoing";
                        ReportHelpers.submit(builder);
                        intent = new Intent("detail_action");
                        intent.setPackage(getPackageName());
                        intent.putExtra("url", url);
                        sendBroadcast(intent);
                        PageStack.getInstance().setCurrentPage("keep_alive_push");
                        break;
                    case "hot_tag_click_see_more":
                        PageStack.getInstance().setCurrentPage("keep_alive_hot");
                        builder = new Report.Builder();
                        builder.action = "button_click";
                        builder.referrer = "ongoing_1";
                        builder.itemId = url;
                        builder.actionParam = "trending_viewall_ongoing";
                        ReportHelpers.submit(builder);
                        break;
                    case "hot_tag_click_item":
                        PageStack.getInstance().setCurrentPage("keep_alive_hot");
                        builder = new Report.Builder();
                        builder.action = "button_click";
                        builder.referrer = "ongoing_1";
                        builder.itemId = url;
                        builder.actionParam = "hot_bar";
                        ReportHelpers.submit(builder);
                        break;
                    default:
                        break;
                }
            } else {
                Report.Builder builder = new Report.Builder();
                // channelId is "tpush" only when a push message id is present; readTime carries
                // that id, and followTopics carries brand and SDK level, for example "X_33".
                builder.channelId = transsionId > 0 ? "tpush" : null;
                builder.itemId = url;
                builder.action = ReportUtils.isChatLink(url) ? "user_push_click" : "action_push_click";
                builder.sourceType = type;
                builder.referrer = "referrer_push";
                builder.readTime = transsionId;
                builder.followTopics = Build.BRAND + "_" + Build.VERSION.SDK_INT;
                builder.actionParam = subType;
                ReportUtils.submitReport(new Report(builder));

                PageStack.getInstance().setCurrentPage("push");
            }

        } else if (getIntent().getData() != null) {
            String deepUrl = getIntent().getDataString();
            DcsdkConfig.sourceFrom = "deep_link";
            Report.Builder builder = new Report.Builder();
            builder.itemId = deepUrl;
            builder.action = "deeplink";
            ReportHelpers.submit(builder);
        }

        // When the launcher opens the app while its task already exists, the splash closes so the
        // existing task returns to the front; a push url or deep link still goes through.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                    if (getDeepLinkUrl() == null) {
                        finish();
                        return;
                    }
                }
            }
        }

        openedFromForeground = getIntent().getBooleanExtra("open_splashactivity_from_foreground", false);
        setContentView(R.layout.activity_splash);

        // Country choice and ad loading all start from here once the layout exists.
        startSplashFlow();
    }

    /**
     * Splash work needs an installation id. Without one, a loading bar is shown and a
     * SplashUpdateObserver is passed to the request; onActivityResult with request code 0 also
     * enters here again.
     */
    public final void startSplashFlow() {
        DeviceInfo instance = DeviceInfo.instance;
        if (instance.getInstallationId() != null) {
            initSplash();
        } else {
            findViewById(R.id.loading_bar_container).setVisibility(View.VISIBLE);
            instance.requestInstallationId(this, new SplashUpdateObserver(this));
        }
    }

    /**
     * The push url extra wins over the intent data; the result is null when the intent has
     * neither.
     */
    public final String getDeepLinkUrl() {
        String url = getIntent().getStringExtra("url");
        if (url == null && getIntent().getData() != null) {
            url = getIntent().getDataString();
        }
        return url;
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk for later
     * loads of the splash image.
     */
    public final RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    @SuppressLint("SourceLockedOrientationActivity")
    public final void initSplash() {
        // The mediation ad manager is initialised only when the network is not restricted and the
        // locale supports custom fonts; otherwise loadSplashAd skips the mediation branch unless
        // it was initialised elsewhere.
        if (!NetworkStatusUtil.isRestricted() && LocaleHelper.getInstance().supportsCustomFont()) {
            AnansiManager.getInstance().init(BaseApp.getAppContext());
        }

        HttpDns.INSTANCE.fetchRemoteConfig();
        regionViewStub = findViewById(R.id.select_region_view_stub);

        // Any exception from forcing portrait is ignored, so the splash goes on in its current
        // orientation.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {

        }
        contentView = findViewById(android.R.id.content);
        spotImage = findViewById(R.id.spot_image);
        fullAdContainer = findViewById(R.id.full_ad_container);
        adLayout = findViewById(R.id.ad_layout);

        bootReceiver = new BootCompletedReceiver(this);
        // The registered flag guards against registering twice; onDestroy undoes this.
        if (!bootReceiver.registered) {
            Context context = bootReceiver.context;
            if (context != null) {
                bootReceiver.addBootCompletedAction();
                ReceiverCompat.registerReceiver(context, bootReceiver, bootReceiver.intentFilter, Context.RECEIVER_EXPORTED);
                bootReceiver.registered = true;
            }
        }
        BundleManagerService bundleManagerService = PluginUtils.getBundleManagerService();
        // If boot has already completed, no broadcast will follow, so configReady is set directly
        // after refreshing the UI bus config.
        if (bundleManagerService != null && bundleManagerService.isBootCompleted()) {
            UIBusService uiBusService = ServiceLocator.getService(UIBusService.class);
            if (uiBusService != null) {
                uiBusService.refreshOnlineConfig(UiBusConfigPath.PATH);
            }
            configReady = true;
        }

        // With no saved country the user goes through country choice; with a saved one,
        // showCountrySelector goes straight to the ad.
        if ("none".equals(CountryManager.getSavedCountryCode())) {
            // pop recommend country
            if (CountryManager.priorityCodes.contains(CountryManager.currentCode)) {
                List<Country> countries = CountryManager.getCountriesForCode("ke");
                if (countries.size() == 1) {
                    applyCountryChoice(countries.get(0));
                } else if (countries.size() == 2) {
                    boolean match = false;
                    String language = CountryManager.getDeviceLanguage();
                    for (Country country : countries) {
                        if (country.languageCode.equalsIgnoreCase(language)) {
                            match = true;
                            applyCountryChoice(country);
                            break;
                        }
                    }

                    if (!match) {
                        applyCountryChoice(countries.get(0));
                    }
                }
                // showCountrySelector reads the saved code again, so the picker appears only if no
                // country has been stored by then.
                showCountrySelector(CountryManager.priorityCodes.contains(CountryManager.currentCode));
            } else {
                // A SIM country plus the device language is used to find a country to preselect; a
                // failed lookup leaves it unset.
                if (CountryManager.detectCountryFromSim() != null) {
                    String simCountry = CountryManager.detectCountryFromSim();
                    if (!TextUtils.isEmpty(simCountry)) {
                        String language = CountryManager.getDeviceLanguage();
                        Country foundCountry = CountryManager.findCountry(simCountry, language);
                        if (foundCountry != null) {
                            applyCountryChoice(foundCountry);
                        }
                    }
                    showCountrySelector(false);
                } else {
                    // No SIM country: no picker is called here, and the ad flow starts after 3000
                    // ms behind a loading bar.
                    findViewById(R.id.loading_bar_container).setVisibility(View.VISIBLE);
                    ThreadUtils.postToMainDelayed(this::loadSplashAd, 3000);
                }
            }
        } else {
            showCountrySelector(false);
        }
    }

    /**
     * Sets one of two flags, depending on whether the current code is a priority code, switches
     * the country and language, then uploads and refreshes the channels.
     */
    public static void applyCountryChoice(Country country) {
        if (CountryManager.priorityCodes.contains(CountryManager.currentCode)) {
            SumJoinFlagHelpers.putFlag("show_select_pop", true);
        } else {
            SumJoinFlagHelpers.putFlag("common_show_select_window", true);
        }
        CountryManager.switchCountry(country.countryCode, country.languageCode);
        ChannelManager.uploadChannel(null);
        ChannelManager.refreshChannels();
    }

    /**
     * isKeniaCountry limits the list to the "ke" countries; when a country is already saved, the
     * ad flow runs instead.
     */
    public final void showCountrySelector(boolean isKeniaCountry) {
        if ("none".equals(CountryManager.getSavedCountryCode())) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused.
            if (regionView == null) {
                regionView = regionViewStub.inflate();
            }
            Report.Builder builder = new Report.Builder();
            builder.action = "show_select_country";
            ReportHelpers.submit(builder);
            regionView.findViewById(R.id.select_region).setVisibility(View.VISIBLE);
            // The loading bar that the SIM-less path or the installation-id wait may have shown is
            // hidden once the picker appears.
            findViewById(R.id.loading_bar_container).setVisibility(View.GONE);

            ReportUtils.logEvent("select_country_show");
            RecyclerView countryList = regionView.findViewById(R.id.country_list);
            countryList.addItemDecoration(new RecyclerItemDecoration(DensityUtils.dpToPx(8, this), DensityUtils.dpToPx(8, this)));
            SplashCountryAdapter adapter = new SplashCountryAdapter(this);
            countryList.setAdapter(adapter);
            adapter.countries = isKeniaCountry ? CountryManager.getCountriesForCode("ke") : CountryManager.getCountries();
            adapter.notifyDataSetChanged();
            ChannelManager.uploadChannel(null);
        } else {
            loadSplashAd();
        }
    }

    /**
     * Starts background work, subscribes to push, then picks an ad and sets how long to wait
     * before the first gate opens.
     */
    public final void loadSplashAd() {
        HotTagService.scheduleHotTagFetch(this);
        // The common config fetch runs after 3000 ms and StartupTask after 6000 ms on the daemon
        // thread.
        ThreadUtils.postToDaemonDelayed(Config::fetchCommonConfig, 3000);
        ThreadUtils.postToDaemonDelayed(new StartupTask(0), 6000);
        FirebaseAnalytics.getInstance(this)
                .setUserProperty("country", CountryManager.getSavedCountryCode() + "-" + CountryManager.getLanguage2());
        String countryCode = CountryManager.getSavedCountryCode();
        String language = CountryManager.getLanguage2();
        AccountManager accountManager = AccountManager.getInstance();
        // The push topic is country-language, with -test added in the test environment; for
        // example, code xx and language yy give xx-yy or xx-yy-test.
        accountManager.subscribePush(countryCode + "-" + language + (FeatureFlags.isTestEnv ? "-test" : ""));

        // The cached ad is stored as JSON under splash_ad; a missing key means no cached ad.
        String splashAdJson = PreferenceUtils.getAppPrefs().getString("splash_ad", null);
        Ads ads;
        if (splashAdJson != null) {
            ads = GsonHolder.GSON.fromJson(splashAdJson, Ads.class);
        } else {
            ads = null;
        }
        AdCache.getReadArt();
        // Clearing both views first keeps an earlier ad from showing if this runs again.
        fullAdContainer.setVisibility(View.GONE);
        spotImage.setImageDrawable(null);
        long delay;
        adShowing = false;
        // Order of choice: the cached image ad if it is available and the splash was not opened
        // from the foreground, else a mediation ad if its manager is ready, else no ad.
        if (ads != null && ads.isAvailable() && !openedFromForeground) {
            adShowing = true;
            // The ad link is stored in deepLinkUrl inside the condition itself; taps anywhere on
            // the content open it only when it is non-empty.
            if (!TextUtils.isEmpty(deepLinkUrl = ads.linkUrl)) {
                contentView.setOnClickListener(this);
            }
            Ads splashAds = ads;
            Glide.with(this)
                    .load(ads.imgUrl)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Glide may deliver after the activity is gone, so the image and the
                            // impression report are skipped then.
                            if (!isFinishing() && !isDestroyed() && spotImage != null) {
                                spotImage.setImageDrawable(resource);
                                Report.Builder builder = new Report.Builder();
                                builder.referrer = "Click_Splash";
                                builder.itemId = splashAds.imgUrl;
                                builder.action = "01";
                                ReportUtils.submitReport(builder.create());
                            }

                        }
                    });
            // The cached image ad stays 3600 ms before delayElapsed is set.
            delay = 3600;
        } else if (AnansiManager.getInstance().isInitialized() && AnansiManager.getInstance().mediationAdapter != null) {
            // The load is requested before the ad is shown; on failure, the listener tries to
            // navigate and then loads again.
            AnansiManager.getInstance().mediationAdapter.loadAd(BaseApp.getAppContext(), "splash_ad");
            if (!isFinishing() && !isDestroyed()) {
                fullAdContainer.setVisibility(View.VISIBLE);
                AnansiManager.getInstance().mediationAdapter.showAd(adLayout, new AdListener2() {

                    @Override
                    public void onFailed() {
                        // Navigation still needs both gates, so after a failure the splash leaves
                        // only once the timer has also run.
                        tryNavigate(SplashActivity.this);
                        AnansiManager.getInstance().mediationAdapter.loadAd(BaseApp.getAppContext(), "splash_ad");
                    }

                    @Override
                    public void onAdLoadStart() {

                    }

                    @Override
                    public void onLoadFailed() {

                    }

                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onClose() {
                        tryNavigate(SplashActivity.this);
                    }
                });
            }
            // The mediation delay comes from remote config in seconds; for example,
            // splash_native_ad_show_time 5 gives 5000 ms, and 0 gives no wait.
            delay = ConfigManager.getInstance().getInt("splash_native_ad_show_time") * 1000L;
        } else {
            // With no ad the wait is 1 ms, so navigation effectively waits only for configReady.
            delay = 1;
        }

        ThreadUtils.postToDaemon(new BackgroundTask(0));

        // The timer opens the first gate; if configReady is still false, BootCompletedReceiver
        // does the navigation later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayElapsed = true;
                tryNavigate(SplashActivity.this);
                handler.removeCallbacks(this);
            }
        }, delay);
    }

    @Override
    public final void onResume() {
        // An IllegalArgumentException from super.onResume is caught. Activity's mCalled flag is
        // then set through reflection, because the framework checks that flag after onResume and
        // would otherwise report a missing super call.
        try {
            super.onResume();
        } catch (IllegalArgumentException e) {
            try {
                Field mCalledField = Activity.class.getDeclaredField("mCalled");
                mCalledField.setAccessible(true);
                mCalledField.setBoolean(this, true);
            } catch (IllegalAccessException | NoSuchFieldException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        PageStack.getInstance().setState(false,false);
        // App.startTime is set to zero after the first report, so cold_start with its duration is
        // sent once per process.
        if (App.startTime > 0) {
            Report.Builder builder = new Report.Builder();
            builder.action = "cold_start";
            builder.readTime = System.currentTimeMillis() - App.startTime;
            ReportUtils.submitReport(builder.create());
            App.startTime = 0;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Reports that the app went to the background while the country picker was still
        // unanswered.
        if ("none".equals(CountryManager.getSavedCountryCode())) {
            Report.Builder builder = new Report.Builder();
            builder.action = "select_country_bg";
            ReportUtils.submitReport(builder.create());
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets navigated and finishes in every case; when opened from the foreground no new activity
     * starts, so the screen underneath returns. Otherwise the privacy policy screen comes first
     * while the remote flag is on and first_show_privacy_policy is still true, which is its
     * default.
     */
    public final void openNextScreen(@NonNull Intent intent) {
        if (!openedFromForeground) {
            if (ConfigManager.getInstance().getBoolean("more_show_user_privacy_policy") && PreferenceUtils.getAppPrefs().getBoolean("first_show_privacy_policy", true)) {
                intent.setClass(this, PrivacyPolicyActivity.class);
            } else {
                intent.setClass(this, MainActivity.class);
            }
            startActivity(intent);
        }
        navigated = true;
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending delayed navigation is dropped so it cannot start a screen from a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        ActivityTracker.getInstance();
        BaseBroadcastReceiver receiver = bootReceiver;
        // Unregisters only if registered and a context exists, then drops the reference so a later
        // call does nothing.
        if (receiver != null) {
            if (receiver.registered) {
                Context context = receiver.context;
                if (context != null) {
                    context.unregisterReceiver(receiver);
                    receiver.registered = false;
                }
            }
            bootReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the cached ad opens the next screen at once, bypassing the delay and config
        // gates; an empty link opens it with no data.
        Intent intent = new Intent();

        if (!TextUtils.isEmpty(deepLinkUrl)) {
            intent.setData(Uri.parse(deepLinkUrl));
            FirebaseAnalytics.getInstance(this).logEvent("Click_Splash", null);
            Report.Builder builder = new Report.Builder();
            builder.referrer = "Click_Splash";
            builder.itemId = deepLinkUrl;
            builder.action = "10";
            ReportUtils.submitReport(builder.create());
        }
        openNextScreen(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 restarts the flow from the installation id check.
        if (requestCode == 0) {
            startSplashFlow();
        }
    }

}
