/*
 * Holds the settings an SDK caller supplies before start-up. The constructor sets the four
 * required values: context, app key, device id and channel. Optional endpoints, page and view
 * lists, and feature flags are set afterwards. Most setters return the same instance so calls can
 * be chained, but setCheckNotificationPermission and setEnableWifiList return void and end a
 * chain. isValid checks only the required values. Optional fields keep their defaults until set,
 * and lists are stored and returned as the same references the caller passed in.
 */
package com.netease.caipiao.dcsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.netease.caipiao.dcsdk.constants.Constants;

import java.util.List;

/**
 * 配置信息类
 */
public class Configuration {
    private String appKey;
    private String deviceId;
    private String channel;
    private Context context;

    private String customDomainName;
    private String customKvcGetUrl;
    private String customEventReportUrl;

    /**
     * Starts disabled, and only the deprecated setter and getter below read or change it.
     */
    private int snapshotMode = Constants.SNAPSHOT_MODE_DISABLE;

    private List<String> fragmentPages;

    private List<String> customViewSimpleClassNames;

    private boolean debugMode = false;

    private boolean useCircle = false;

    private boolean forGame = false;

    /**
     * Stays null until setAppPackageNames is called, so readers of getAppPackageNames must handle
     * null.
     */
    private List<String> appPackageNames = null;

    // 是否上报位置信息
    private boolean enableReportLocation = false;
    // 是否上报wifi信息
    private boolean enableWifiList = false;

    private boolean showFloatingMenu = false;

    /**
     * Starts static; dynamicCollectMode and staticCollectMode switch between the two constants,
     * and the last call wins.
     */
    private int collectMode = Constants.COLLECT_MODE_STATIC;

    private boolean useHTTPS = false;

    private boolean checkNavigationBar = false;

    /**
     * The only flag that defaults to true, so the check stays on unless
     * setCheckNotificationPermission(false) is called.
     */
    private boolean checkNotificationPermission = true;

    private boolean enablePageConfig = false;

    /**
     * Stores the arguments without checking them; bad values are only caught later by isValid.
     */
    public Configuration(Context context, String appKey, String deviceId, String channel) {
        this.context = context;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public boolean isValid() {
        // Needs a context whose application context is an Application, and all three strings
        // non-null and non-empty; for example, channel "" makes the result false.
        return context != null && context.getApplicationContext() instanceof Application &&
                !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channel);
    }

    /**
     * 是否检查导航栏
     */
    public Configuration checkNavigationBar() {
        // One-way switch: nothing in this class turns the flag back off.
        checkNavigationBar = true;
        return this;
    }

    /**
     * 是否打开页面采集，true：页面配置文件中的事件采集
     * false：所有事件采集
     */
    public Configuration configPages(boolean enable) {
        // Defaults to false when this is never called.
        enablePageConfig = enable;
        return this;
    }

    /**
     * 动态采集模式
     */
    public Configuration dynamicCollectMode() {
        collectMode = Constants.COLLECT_MODE_DYNAMIC;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public List<String> getAppPackageNames() {
        return appPackageNames;
    }

    public String getChannel() {
        return channel;
    }

    public int getCollectMode() {
        return collectMode;
    }

    public Context getContext() {
        return context;
    }

    public String getCustomDomainName() {
        return customDomainName;
    }

    public String getCustomEventReportUrl() {
        return customEventReportUrl;
    }

    public String getCustomKvcGetUrl() {
        return customKvcGetUrl;
    }

    public List<String> getCustomViewSimpleClassNames() {
        return customViewSimpleClassNames;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getFragmentPages() {
        return fragmentPages;
    }

    @Deprecated
    public int getSnapshotMode() {
        return snapshotMode;
    }

    public boolean isCheckNavigationBar() {
        return checkNavigationBar;
    }

    public boolean isCheckNotificationPermission() {
        return checkNotificationPermission;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isEnablePageConfig() {
        return this.enablePageConfig;
    }

    public boolean isEnableReportLocation() {
        return enableReportLocation;
    }

    public boolean isEnableWifiList() {
        return enableWifiList;
    }

    public boolean isForGame() {
        return forGame;
    }

    @Deprecated
    public boolean isShowFloatingMenu() {
        return showFloatingMenu;
    }

    public boolean isUseCircle() {
        return useCircle;
    }

    public boolean isUseHTTPS() {
        return useHTTPS;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to it show
     * through getAppPackageNames.
     */
    public Configuration setAppPackageNames(List<String> packageNames) {
        this.appPackageNames = packageNames;
        return this;
    }

    /**
     * 检查通知权限
     */
    public void setCheckNotificationPermission(boolean flag) {
        // Returns void, unlike most setters here, so it cannot be used in the middle of a chain.
        checkNotificationPermission = flag;
    }

    public Configuration setCustomDomainName(String name) {
        customDomainName = name;
        return this;
    }

    public Configuration setCustomEventReportUrl(String url) {
        customEventReportUrl = url;
        return this;
    }

    public Configuration setCustomKvcGetUrl(String url) {
        customKvcGetUrl = url;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setEnableReportLocation(boolean enableReportLocation) {
        this.enableReportLocation = enableReportLocation;
        return this;
    }

    /**
     * 是否上报wifi列表
     */
    public void setEnableWifiList(boolean enableWifiList) {
        // Also returns void, so it cannot be chained.
        this.enableWifiList = enableWifiList;
    }

    /**
     * true：SDK将根据集成SDK的应用游戏，采集不同的信息和事件
     * false: 默认，
     */
    public Configuration setForGame(boolean forGame) {
        this.forGame = forGame;
        return this;
    }

    /**
     * Keeps the list reference as given; passing null clears it.
     */
    public Configuration setFragmentPages(List<String> fragmentPages) {
        this.fragmentPages = fragmentPages;
        return this;
    }

    @Deprecated
    public Configuration setShowFloatingMenu(boolean showFloatingMenu) {
        this.showFloatingMenu = showFloatingMenu;
        return this;
    }

    @Deprecated
    public Configuration setSnapshotMode(int mode) {
        this.snapshotMode = mode;
        return this;
    }

    /**
     * 配置为静态采集模式
     */
    public Configuration staticCollectMode() {
        collectMode = Constants.COLLECT_MODE_STATIC;
        return this;
    }

    public Configuration useCircle(boolean useCircle) {
        this.useCircle = useCircle;
        return this;
    }

    public Configuration useHTTPS(boolean use) {
        this.useHTTPS = use;
        return this;
    }

    /**
     * Keeps the list reference as given; passing null clears it.
     */
    public Configuration watchCustomViews(List<String> customViewSimpleClassNames) {
        this.customViewSimpleClassNames = customViewSimpleClassNames;
        return this;
    }
}
