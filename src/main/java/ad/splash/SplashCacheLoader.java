/*
 * Serves a splash ad from local storage, giving at most one ad to adListener and returning whether
 * it found one. With isDefaultAd set, it takes the first ad AdCache holds for the placement and
 * accepts it only if its code seat type is 4. Otherwise it parses the JSON pool stored under the
 * placement id and keeps the ads PushSettings.isAdValid accepts. When some ads were dropped, it
 * writes the survivors back through SplashCacheWriter.cacheSplashList before taking the first. The
 * writer also holds the static request slot that AdxSplashResponseListener clears.
 */
package ad.splash;

import android.text.TextUtils;
import android.util.Log;

import adx.loader.AdCache;
import adx.loader.AdxAdLoader;

import app.ads.util.PushSettings;

import com.amazonaws.auth.SplashPoolAndVideoLists;
import com.fentedex.news.JsonUtil;
import com.cloud.hisavana.sdk.common.http.AdServerRequest;
import com.cloud.hisavana.sdk.common.util.b_2;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.DiskAdBean;

import java.util.ArrayList;
import java.util.List;

public final class SplashCacheLoader extends AdxAdLoader {
    public boolean isDefaultAd = false;
    public int adListSize = 0;

    @Override
    public final boolean loadAd(int i, String str) {
        AdsDTO adsDTO = null;
        // Reset on each call, so the default path or an empty or unreadable pool leaves 0 rather
        // than an older count.
        this.adListSize = 0;
        if (this.isDefaultAd) {
            // Only the first cached ad is examined. An empty list leaves adsDTO null, so the call
            // returns false.
            List<AdsDTO> cachedAds = AdCache.getAds(this.placementId, true);
            if (cachedAds.size() > 0) {
                adsDTO = cachedAds.get(0);
                // 4 is the number this loader passes to its superclass. A null first entry skips
                // this check and also ends in false.
                if (adsDTO != null && adsDTO.getCodeSeatType().intValue() != 4) {
                    b_2.a().d(3, "ssp_splash", "AdxSplash --> loadAd() -->default ad codeSeatType not equal");
                    return false;
                }
            }
        } else {
            String str2 = this.placementId;
            // TextUtils.isEmpty is true for null as well as an empty string, so a missing pool
            // skips parsing.
            String f = SplashPoolAndVideoLists.getInstance().getString(str2, null);
            if (!TextUtils.isEmpty(f)) {
                try {
                    ArrayList arrayList = new ArrayList();
                    DiskAdBean diskAdBean = JsonUtil.fromJson(f, DiskAdBean.class);
                    if (!(diskAdBean == null || diskAdBean.getList() == null || diskAdBean.getList().size() == 0)) {
                        List<AdsDTO> list2 = diskAdBean.getList();
                        for (AdsDTO next : list2) {
                            if (next != null && PushSettings.isAdValid(next)) {
                                b_2.a().d(3, "ssp_splash", "*----> AdxSplash - getSplashItem() - ad in splash pool, ad id=" + next.getId());
                                arrayList.add(next);
                            }
                        }
                        this.adListSize = arrayList.size();
                        b_2.a().d(3, "ssp_splash", "*----> AdxSplash -getSplashItem()，ad in splash pool, adListSize=" + this.adListSize);
                        // Example: 3 stored and 3 valid returns the first at once with no write. 3
                        // stored and 2 valid overwrites the pool with those 2 and takes the first
                        // of them only if the write succeeds.
                        if (arrayList.size() == list2.size()) {
                            b_2.a().d(3, "ssp_splash", "No expiration，directly returns the first data");
                            adsDTO = (AdsDTO) arrayList.get(0);
                        } else {
                            // Some cached ads expired: overwrite the pool with the valid ones
                            if (SplashCacheWriter.cacheSplashList(str2, false, arrayList)) {
                                b_2.a().d(3, "ssp_splash", "getSplashItem()，Save the checked data，remove the expired data，overwrite and save");
                                adsDTO = (AdsDTO) arrayList.get(0);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any read or parse failure is swallowed here. adsDTO stays null and loadAd
                    // returns false.
                    e.printStackTrace();
                    b_2 instance = b_2.a();
                    instance.b("getSplashItem(),Parsing exception mag=" + Log.getStackTraceString(e));
                }
            }
        }
        // The single ad is wrapped in a list for onAdListLoaded. True is returned even when no
        // listener is set.
        if (adsDTO != null) {
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(adsDTO);
            b_2.a().d(3, "ssp_splash", "*----> loadAd() - from splash cache success, mPlacementId = " + this.placementId + " isDefaultAd = " + this.isDefaultAd + " getSplashItem --> adItem=" + adsDTO.toString());
            if (adListener != null) {
                adListener.onAdListLoaded(arrayList2);
            }
            return true;
        }
        return false;
    }

    /**
     * Passes 4 to the superclass, the same number the default path requires of codeSeatType.
     */
    public SplashCacheLoader(String str) {
        super(str, 4);
    }

    public static final class SplashCacheWriter {
        /**
         * Static, so all loaders share it. AdxSplashResponseListener sets it to null after each
         * response.
         */
        public static AdServerRequest requestInstance;

        /**
         * Stores arrayList as JSON under key str. With z false it replaces the pool, and with z
         * true it appends to it. Returns true once putString is reached, and false if building or
         * storing the string throws.
         */
        public static boolean cacheSplashList(String str, boolean z, ArrayList arrayList) {
            boolean z2;
            try {
                DiskAdBean diskAdBean = new DiskAdBean();
                List<AdsDTO> list = arrayList;
                // When appending, merge the new ads after the ones already on disk
                if (z) {
                    String f = SplashPoolAndVideoLists.getInstance().getString(str, null);
                    if (!TextUtils.isEmpty(f)) {
                        try {
                            // An unparseable stored string is caught here and the write goes on
                            // with just the new ads, replacing the old pool.
                            List<AdsDTO> cachedList = JsonUtil.fromJson(f, DiskAdBean.class).getList();
                            if (cachedList != null) {
                                b_2.a().d(3, "ssp_splash", "*----> cacheSplashList - data cache before - ad in splash pool list=" + cachedList.size());
                                // Old ads come first, then the new ones. Duplicates are not
                                // removed, so adding an ad twice stores it twice.
                                cachedList.addAll(arrayList);
                                list = cachedList;
                            }
                        } catch (Throwable e) {
                            b_2 instance = b_2.a();
                            instance.c("ssp_splash", "cacheSplashList --> getSplashItem --> Parsing exception msg=" + Log.getStackTraceString(e));
                        }
                    }
                }
                diskAdBean.setList(list);
                b_2.a().d(3, "ssp_splash", "*----> ad in splash pool list=" + diskAdBean.getList().size());
                SplashPoolAndVideoLists.getInstance().putString(str, JsonUtil.toJson(diskAdBean));
                z2 = true;
            } catch (Throwable th) {
                th.printStackTrace();
                b_2 instance2 = b_2.a();
                instance2.c("ssp_splash", "cacheSplashList - data cache fail --> msg=" + Log.getStackTraceString(th));
                z2 = false;
            }
            return z2;
        }
    }
}
