/*
 * Keeps a process-wide installation id and advertising id, cached in fields and persisted in
 * shared preferences. requestInstallationId queues observers and, on its first call, starts a
 * DispatchRunnable that looks up the advertising id. A 6-second timer falls back to a random UUID
 * if no id has arrived by then. Whichever path runs while the id is still missing fills
 * installationId, then notifies and clears the queued observers. fetchAdvertisingId separately
 * reloads or refetches only the advertising id and reports how long the lookup took.
 */
package com.fentedex.common.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.os.ReportHelpers;

import app.config.AppVersionProvider;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.PreferenceUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Iterator;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();
    public volatile String advertisingId;
    /**
     * Set before the background lookup in fetchAdvertisingId and never reset, so at most one such
     * lookup starts per instance.
     */
    public boolean advertisingIdRequested;
    public volatile String installationId;
    /**
     * Serializes generateInstallationId, so the timer thread and the lookup thread read or create
     * the same stored UUID.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs = PreferenceUtils.getPrefs("com.afircanews.prefs");
    /**
     * Observers waiting for the installation id. Copy-on-write lets the notify loops iterate while
     * other callers add.
     */
    public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();
    /**
     * Set on the first request and never reset, so later callers only queue their observer behind
     * the work already started.
     */
    public boolean idRequestStarted = false;

    /**
     * elapsedMillis goes into referrer, and a null advertising id is sent as an empty string. The
     * device model is joined as brand_model_sdk.
     */
    public static void reportGaidTime(String elapsedMillis, String advertisingId) {
        Report.Builder builder = new Report.Builder();
        builder.itemId = PushDeviceIdProvider.getCachedInstallationId();
        builder.systemVersion = ConnectivityMonitor.getInstance().networkType;
        builder.followTopics = CollectionUtils.getFollowTopics();
        builder.action = "get_gaid_time";
        builder.referrer = elapsedMillis;
        builder.actionParam = advertisingId == null ? "" : advertisingId;
        builder.deviceModel = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
        builder.sourceType = AppVersionProvider.versionCode;
        ReportHelpers.submit(builder);
    }

    public final void requestInstallationId(Context context, Observer observer) {
        // When an id is already known, skips to the end and notifies the observer immediately on
        // the calling thread, passing the id itself.
        if (getInstallationId() == null) {
            this.observers.add(observer);
            if (this.idRequestStarted) {
                return;
            }
            this.idRequestStarted = true;
            ReportUtils.logEvent2("action_permission", "");
            Timer timer = new Timer();
            // Task 0 receives the context as firstArg and the timer as secondArg, so it can cancel
            // this fallback once it finishes.
            new Thread(new DispatchRunnable(0, this, context, timer)).start();
            // The fallback runs once after 6000 ms. Observers notified here receive the code "-2"
            // rather than the id, so they must read the id through getInstallationId.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    if (DeviceInfo.this.getInstallationId() == null) {
                        DeviceInfo deviceInfo = DeviceInfo.this;
                        deviceInfo.installationId = deviceInfo.generateInstallationId(deviceInfo.prefs);
                        Iterator it = DeviceInfo.this.observers.iterator();
                        while (it.hasNext()) {
                            ((Observer) it.next()).update(null, "-2");
                        }
                        DeviceInfo.this.observers.clear();
                    }
                }
            }, 6000L);
            return;
        }
        observer.update(null, getInstallationId());
    }

    @SuppressLint({"ApplySharedPref"})
    public final String generateInstallationId(SharedPreferences sharedPreferences) {
        String string;
        this.lock.lock();
        try {
            string = sharedPreferences.getString("installation.id", null);
            if (string == null) {
                string = "" + UUID.randomUUID().toString();
                sharedPreferences.edit().putString("installation.id", string).commit();
            }
            return string;
        } finally {
            this.lock.unlock();
        }
    }

    @Nullable
    public final synchronized String getInstallationId() {
        if (!TextUtils.isEmpty(this.installationId)) {
            return this.installationId;
        }
        String string = this.prefs.getString("installation.id", null);
        this.installationId = string;
        return string;
    }

    /**
     * Acts only while advertisingId is empty, and loads the stored value first. A background
     * lookup starts only if none has been requested before, installationId is set and the stored
     * value is also empty.
     */
    public final void fetchAdvertisingId(Context context) {
        if (TextUtils.isEmpty(this.advertisingId)) {
            this.advertisingId = this.prefs.getString("google.advertising.id", null);
            if (this.advertisingIdRequested || TextUtils.isEmpty(this.installationId) || !this.installationId.startsWith("")) {
                return;
            }
            if (TextUtils.isEmpty(this.advertisingId)) {
                this.advertisingIdRequested = true;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        long currentTimeMillis = System.currentTimeMillis();
                        AdvertisingIdClient.Info info;
                        try {
                            // A blocking Play services call, hence its own thread. Each of the
                            // three checked failures logs and leaves info null, so nothing is
                            // saved or reported.
                            info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                        } catch (IOException e) {
                            e.printStackTrace();
                            info = null;
                        } catch (GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                            info = null;
                        } catch (GooglePlayServicesRepairableException e) {
                            e.printStackTrace();
                            info = null;
                        }
                        if (info != null) {
                            DeviceInfo.this.advertisingId = info.getId();
                            DeviceInfo.this.prefs.edit().putString("google.advertising.id", DeviceInfo.this.advertisingId).commit();
                            Report.Builder builder = new Report.Builder();
                            builder.action = "get_gaid_again";
                            builder.itemId = DeviceInfo.this.installationId;
                            builder.systemVersion = ConnectivityMonitor.getInstance().networkType;
                            builder.followTopics = CollectionUtils.getFollowTopics();
                            builder.actionParam = DeviceInfo.this.advertisingId;
                            // Elapsed lookup time in ms. For example, a start at 1000 and an end
                            // at 1350 gives "350".
                            builder.referrer = String.valueOf(System.currentTimeMillis() - currentTimeMillis);
                            builder.deviceModel = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
                            builder.sourceType = AppVersionProvider.versionCode;
                            ReportUtils.submitReport(builder.build());
                        }
                    }
                }.start();
            }
        }
    }
}
