/*
 * Tracks one code seat's default-ad load. A static map shared by all instances keeps finished ad
 * lists by code seat id. The caller fills request, ads and both counters, and each image attempt
 * then calls checkCacheFinished. The call that brings totalCount to zero stores a copy of the ads
 * and calls onStopped. getAds reads the map back and filters with isValid on every call, so
 * expired ads drop out without being removed.
 */
package adx.loader;

import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.BaseRequest;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The default ads of one code seat: its request, the ads the last response gave and how far
 * their images have been cached. The ads whose caching finished are kept by code seat id for the
 * loaders to show when no other ad fills.
 */
public final class AdCache {
    /**
     * Guarded by its own monitor in both the writer and the reader; a later finish for the same
     * code seat id replaces the earlier list.
     */
    private static final Map<String, List<AdsDTO>> CACHED = new HashMap<>();

    public final AdxImpBean impBean;
    public AdLoadCallback listener;
    public BaseRequest request;
    public List<AdsDTO> ads;
    /** The images still being cached. */
    public AtomicInteger totalCount;
    /**
     * The number of images that cached; only whether it is above zero is read, as onStopped's
     * result.
     */
    public AtomicInteger downloadedCount;

    public AdCache(AdxImpBean impBean) {
        this.impBean = impBean;
    }

    /** Hears how loading the default ads ended. */
    public abstract static class AdLoadCallback {
        public abstract void onFailed(AdxImpBean impBean, List<AdsDTO> ads, TaErrorCode error);

        /** Every image has been tried; result tells whether any was cached. */
        public abstract void onStopped(boolean result);
    }

    /** Whether the default ad may still be shown: it has something to show and has not expired. */
    public static boolean isValid(AdsDTO ad) {
        // An ad with neither an image URL nor a native object has nothing to show and fails at
        // once.
        if (TextUtils.isEmpty(ad.getAdImgUrl()) && ad.getNativeObject() == null) {
            return false;
        }
        String expiration = ad.getDefaultAdExpirationTime();
        if (TextUtils.isEmpty(expiration)) {
            return true;
        }
        try {
            // The time is read as epoch milliseconds against the clock: for example, "1000" has
            // long passed, so the ad is invalid, while a blank time never expires.
            return Long.parseLong(expiration.trim()) > System.currentTimeMillis();
        } catch (NumberFormatException e) {
            // A time that is not a whole number keeps the ad rather than dropping it.
            return true;
        }
    }

    /** Counts one image done; once all are, keeps the ads for their code seat and tells the listener. */
    public static void checkCacheFinished(AdCache cache, List<AdsDTO> ads) {
        // decrementAndGet lets exactly one call reach zero even across threads; with totalCount 3,
        // only the third call goes on. A count that starts at 0 gives -1 on the first call, which
        // also goes on.
        if (cache.totalCount.decrementAndGet() > 0) {
            return;
        }
        synchronized (CACHED) {
            // Copied so later changes to the caller's list do not alter what getAds returns.
            CACHED.put(cache.impBean.pmid, new ArrayList<>(ads));
        }
        if (cache.listener != null) {
            cache.listener.onStopped(cache.downloadedCount.get() > 0);
        }
    }

    /** The valid default ads kept for the code seat; with onlyDownloaded, only those whose image is cached. */
    public static List<AdsDTO> getAds(String codeSeatId, boolean onlyDownloaded) {
        // Always a new list, empty when the id was never stored, so callers may change it freely.
        List<AdsDTO> result = new ArrayList<>();
        synchronized (CACHED) {
            List<AdsDTO> kept = CACHED.get(codeSeatId);
            if (kept != null) {
                for (AdsDTO ad : kept) {
                    if (isValid(ad) && (!onlyDownloaded || ad.getImageIsDownload())) {
                        result.add(ad);
                    }
                }
            }
        }
        return result;
    }
}
