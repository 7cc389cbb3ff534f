/*
 * Requests default ads for ad slots read from a local database, with each slot throttled by a
 * minimum interval. requestDefaultAd first loads the last request times once into a static map,
 * then reads slot configs from the cloudList table. It picks enabled slots whose interval has
 * passed and records the new times both in memory and in the defaultAdTimeList table. It then
 * chains one loader per request bean, each falling back to the next, and starts the first. The
 * network must be connected and the static requesting flag clear, or the call does nothing.
 */
package com.tornetra.mediation.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.google.android.gms.iid.DensityUtils;
import com.fentedex.news.JsonUtil;
import com.tornetra.common.bean.Network;
import com.tornetra.mediation.bean.CloudControlConfig;
import com.transsion.core.utils.NetworkUtils;

import adx.loader.AdCache;
import ad.DefaultAdLoader;
import app.ads.AdSdkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DefaultAdRequestManager {
    /**
     * Maps slot id to last request time in milliseconds. It is a raw map, so values are cast to
     * long when read.
     */
    public static HashMap lastRequestTimes;

    /**
     * Set on entry; cleared before the early return when default ads are disabled, and again at
     * the end.
     */
    public static boolean requesting;

    /**
     * 请求默认广告
     */
    @SuppressWarnings("unchecked")
    public static void requestDefaultAd(int requestType, String placementId) {
        // When offline or while a request is running, the call is silently dropped.
        if (NetworkUtils.isConnected() && !requesting) {
            requesting = true;
            //默认广告按照位频率管控读取上次时间
            if (lastRequestTimes == null || lastRequestTimes.isEmpty()) {
                CloudControlDatabaseManager timeManager = CloudControlDatabaseManager.getInstance();
                HashMap savedTimes = new HashMap<>();
                Cursor timeCursor = null;
                try {
                    timeManager.openDatabase();
                    timeCursor = timeManager.database.rawQuery("select * from defaultAdTimeList", null);
                    while (timeCursor.moveToNext()) {
                        // Each row maps codeSeatId to requestTime; for a duplicate id, the last
                        // row read wins.
                        savedTimes.put(timeCursor.getString(timeCursor.getColumnIndex("codeSeatId")),
                                timeCursor.getLong(timeCursor.getColumnIndex("requestTime")));
                    }
                } catch (Exception e) {
                    Logger2.getInstance().error("CloudControlDatabaseManager", Log.getStackTraceString(e));
                } finally {
                    if (timeCursor != null) {
                        timeCursor.close();
                    }
                    timeManager.closeDatabase();
                }
                // Assigned even if the query failed, leaving an empty map, so the next call tries
                // loading again.
                lastRequestTimes = savedTimes;
            }
            // Global switch from stored settings, defaulting to true. It is checked after the
            // times are loaded, so the map fills even when default ads are off.
            if (!DensityUtils.getInstance().getBoolean("defaultAdEnable", true)) {
                requesting = false;
                return;
            }
            Logger2.getInstance().log(5, "sdk_init", "*----> start send request default ad to SSP");
            List<CloudControlConfig.CodeSeat> codeSeatList = new ArrayList<>();
            CloudControlDatabaseManager cloudManager = CloudControlDatabaseManager.getInstance();
            Cursor cloudCursor = null;
            try {
                cloudManager.openDatabase();
                cloudCursor = cloudManager.database.rawQuery("select * from cloudList", null);
                while (cloudCursor.moveToNext()) {
                    // Parses each row's json column into a slot config. If parsing throws, the
                    // catch ends the loop and keeps the slots read so far; null results are
                    // skipped further down.
                    codeSeatList.add(JsonUtil.fromJson(
                            cloudCursor.getString(cloudCursor.getColumnIndex("json")),
                            CloudControlConfig.CodeSeat.class));
                }
            } catch (Exception e) {
                Logger2.getInstance().error("CloudControlDatabaseManager", Log.getStackTraceString(e));
            } finally {
                if (cloudCursor != null) {
                    cloudCursor.close();
                }
                cloudManager.closeDatabase();
            }
            List<AdxImpBean> defaultAdList = new ArrayList<>();
            //待请求批量更新请求时间
            HashMap ids = new HashMap();
            // Interval in minutes, defaulting to 10.
            long timeInterval = DensityUtils.getInstance().getLong("defaultAdRequestTimeInterval", 10);
            for (CloudControlConfig.CodeSeat codeSeat : codeSeatList) {
                //未开启默认广告的广告位不走默认广告
                if (codeSeat == null || codeSeat.getNetworks() == null || !codeSeat.defaultAdEnable) {
                    continue;
                }
                // An empty placementId means all slots; otherwise only the matching slot is
                // considered.
                if (!TextUtils.isEmpty(placementId) && !TextUtils.equals(codeSeat.codeSeatId, placementId)) {
                    continue;
                }
                boolean isDefaultCanRequest = true;
                String seatId = codeSeat.codeSeatId;
                if (lastRequestTimes != null && !lastRequestTimes.isEmpty() && lastRequestTimes.get(seatId) != null) {
                    long lastRequestTime = (long) lastRequestTimes.get(seatId);
                    // With an interval of 10 the threshold is 600000 ms; a slot last requested
                    // 300000 ms ago is skipped.
                    isDefaultCanRequest = System.currentTimeMillis() - lastRequestTime > 60 * timeInterval * 1000;
                }
                if (!isDefaultCanRequest) {
                    continue;
                }
                // The time is recorded before the networks are inspected, so the slot is throttled
                // even if it yields no request bean.
                lastRequestTimes.put(codeSeat.codeSeatId, System.currentTimeMillis());
                ids.put(codeSeat.codeSeatId, System.currentTimeMillis());
                for (Network network : codeSeat.getNetworks()) {
                    // Only networks with source 0, in slots with cloud control enabled, produce a
                    // request bean.
                    if (network.getSource() == 0) {
                        if (codeSeat.getCloudControlEnable()) {
                            AdxImpBean advReqAdCache = new AdxImpBean();
                            advReqAdCache.pmid = network.getCodeSeatId();
                            advReqAdCache.requestType = requestType;
                            if (codeSeat.getCodeSeatType() != null) {
                                advReqAdCache.adt = codeSeat.getCodeSeatType();
                            }
                            // This static tag is overwritten for each bean, so it ends up holding
                            // the application id of the last network added.
                            AdSdkConfig.tag = network.getApplicationId();
                            defaultAdList.add(advReqAdCache);
                        }
                    }
                }
            }
            if (!ids.isEmpty()) {
                CloudControlDatabaseManager updateManager = CloudControlDatabaseManager.getInstance();
                if (ids.size() >= 1) {
                    try {
                        updateManager.database = updateManager.openDatabase();
                        Logger2.getInstance().log(3, "CloudControlDatabaseManager",
                                "*----> updateRequestTime insert ids " + ids.toString());
                        // All rows are written in one transaction; replace inserts a row or
                        // overwrites one that conflicts on a unique key.
                        updateManager.database.beginTransaction();
                        Iterator iterator = ids.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            if (entry == null) {
                                continue;
                            }
                            ContentValues values = new ContentValues();
                            values.put("codeSeatId", (String) entry.getKey());
                            values.put("requestTime", (Long) entry.getValue());
                            updateManager.database.replace("defaultAdTimeList", null, values);
                        }
                        updateManager.database.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger2.getInstance().error("CloudControlDatabaseManager", Log.getStackTraceString(e));
                    } finally {
                        // endTransaction commits only if setTransactionSuccessful was reached;
                        // otherwise it rolls back every replace in the batch.
                        updateManager.database.endTransaction();
                        updateManager.closeDatabase();
                    }
                }
            }
            Logger2.getInstance().log(5, "sdk_init", "*----> defaultAdList" + defaultAdList.toString());
            if (defaultAdList.size() > 0) {
                List<AdCache> defaultAdCacheList = new ArrayList<>();
                for (AdxImpBean adImpression : defaultAdList) {
                    AdCache interstitialAdCache = new AdCache(adImpression);
                    defaultAdCacheList.add(interstitialAdCache);
                }
                DefaultAdLoader firstDefaultAdLoader = null;
                DefaultAdLoader lastDefaultAdLoader = null;
                DefaultAdLoader defaultAdLoader;
                // Links the loaders in list order; for beans A, B and C, A falls back to B and B
                // to C. Only A is started directly.
                for (AdCache interstitialAdCache : defaultAdCacheList) {
                    defaultAdLoader = new DefaultAdLoader(interstitialAdCache);
                    if (lastDefaultAdLoader == null) {
                        firstDefaultAdLoader = defaultAdLoader;
                    } else {
                        lastDefaultAdLoader.fallback = defaultAdLoader;
                    }
                    lastDefaultAdLoader = defaultAdLoader;
                }
                if (firstDefaultAdLoader != null) {
                    firstDefaultAdLoader.loadDefaultAd();
                }
                // The overall request time is saved only when at least one bean was built.
                DensityUtils.getInstance().putLong(System.currentTimeMillis(), "lastDefaultAdReqTime");
            }
            requesting = false;
        }
    }

}
