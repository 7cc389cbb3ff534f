/*
 * Holds the state of one splash ad placement and turns an ad list response into a cached pool of
 * ads whose images have downloaded. The constructor binds a SplashCacheLoader for the placement to
 * a SplashAdListener and gives the pool the same loader. Loader events therefore reach that
 * listener, and through it the app's listener in adListener. PoolLoadCallback downloads each ad's
 * image and counts finished downloads. After the last one it writes the downloaded ads to the
 * splash cache and reports a loaded list or a failure to its owner. Several static fields are
 * shared by every instance, and fadeOutAndRemove clears the container after a delay.
 */
package com.cloud.hisavana.sdk.splash;

import ad.splash.SplashCacheLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.cloud.hisavana.sdk.common.athena.AthenaTracker;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.ImageCacheUtils;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.widget.CountTimeView;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.google.android.gms.iid.DensityUtils;

import config.AdListenerHolder;
import adload.SplashPool;
import listener.AdEventListener;
import listener.SkipListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SplashAd {
    /**
     * Parent for the ad's views: ShowCountTimeTask adds the countdown here and RemoveViewsTask
     * empties it. The constructor only accepts a RelativeLayout, which the countdown's layout
     * rules rely on.
     */
    public final ViewGroup container;
    public final Context context;
    /**
     * The app-facing listener sits in this holder's listener field; SplashAdListener checks the
     * holder and that field for null before each callback.
     */
    public AdListenerHolder adListener = new AdListenerHolder(new AdListenerHolder.Builder());
    public AdListenerHolder adRequest;
    /**
     * Created anew by ShowCountTimeTask each time it runs, replacing any earlier view.
     */
    public CountTimeView countTimeView;
    /**
     * Set by SplashAdListener.onAdListLoaded once a list with a non-null first ad arrives; null
     * until then.
     */
    public SplashPoolTask countdownTask = null;
    public final SplashCacheLoader splashLoader;
    public String placementId = "";
    /**
     * The ad being shown, taken from the first entry of the loaded list; onAdShow stamps its
     * impression time and reads its id.
     */
    public AdsDTO adBean;
    /**
     * Set to true only when the loader accepts a click in onAdClicked.
     */
    public boolean clicked;
    /**
     * Id of the shown ad, copied in onAdShow; while it is 0, onAdShow removes nothing from the
     * pool.
     */
    public int currentAdId = 0;
    public String cacheKey;
    /**
     * While false, onAdShow rewrites the stored pool without the shown ad.
     */
    public boolean removedFromPool = false;
    /**
     * Shared by every instance; null counts as not destroyed because each check uses
     * Boolean.TRUE.equals, and true keeps PoolLoadCallback from reporting results to its owner.
     */
    public static Boolean destroyed;
    /**
     * Shared by every instance; each non-null ad in a response overwrites it from the
     * isAllowSkipOut flag, so the last processed ad's value wins. onAdClicked only logs it.
     */
    public static boolean allowSkip = true;

    public int sequence;
    /** Set by each load from whether the pool holds a matching ad. */
    public static boolean isLoadAd;
    /** A default load only looks in the pool; it reports to defaultListener. */
    public boolean isDefault;
    public AdListenerHolder defaultListener;
    public int requestType;
    public String requestId;
    public final SplashPool splashPool = new SplashPool();
    /** The view that TranMeasureManager measures for this ad. */
    public View measureView;
    /** Who asked for the load, and who hears that the ad was skipped. */
    public String sourceTag;
    public SkipListener skipListener;
    /** Shows the loaded ad; null until an ad's view is made. */
    public SplashViewController splashView;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor hands it to the loader.
     */
    public final SplashAdListener adCallback = new SplashAdListener(this);

    public SplashAd(Context context, RelativeLayout container,
                    String placementId) {
        this.container = container;
        this.context = context;
        this.placementId = placementId;
        // Loader and pool are bound to the placement given here; assigning placementId later does
        // not rebuild them.
        this.splashLoader = new SplashCacheLoader(placementId);
        this.splashLoader.adListener = adCallback;
        this.splashPool.loader = splashLoader;
    }

    /**
     * Receives one ad list response, caches each ad's image, and reports to the owner once every
     * entry has finished. The owner is held through a WeakReference, so this callback does not
     * keep it reachable. Once it has been collected, results are only logged or dropped.
     */
    public final static class PoolLoadCallback extends AdEventListener {
        public final WeakReference<AdEventListener> ownerRef;
        public final AdxImpBean request;
        /**
         * Both counters are created per response in onAdResponse, before any download starts:
         * pendingCount at the list size and successCount at zero.
         */
        public AtomicInteger successCount;
        public AtomicInteger pendingCount;

        public PoolLoadCallback(AdxImpBean request, SplashAdListener ownerRef) {
            System.currentTimeMillis();
            this.request = request;
            this.ownerRef = new WeakReference<>(ownerRef);
        }

        @Override
        public void onAdResponse(List<AdsDTO> list) {
            // A null or empty list creates no counters and reports nothing to the owner.
            if (list != null && list.size() > 0) {
                pendingCount = new AtomicInteger(list.size());
                successCount = new AtomicInteger();
                Logger2.getInstance().log(
                        3, "ssp_splash",
                        "*----> request splash ad from network success，adBeans.size()="
                                + list.size());
                for (final AdsDTO adItem : list) {
                    // The call below runs at once, inside the loop, so if every entry is null the
                    // last one triggers the final report with zero successes.
                    if (null == adItem) {
                        Logger2.getInstance().log(3, "ssp_splash", "adItem is null,terminate flow");
                        // A null entry counts as a finished download without an image.
                        doAdResponse2(this, list);
                        continue;
                    }
                    allowSkip = DensityUtils.getInstance().getBoolean("isAllowSkipOut", true);
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(adItem.getAdImgUrl());
                    Logger2.getInstance().log(3, "ssp_splash",
                            "adItem.id=" + adItem.getId() + ",download " +
                                    "ad material，imageUrl=" + adItem.getAdImgUrl());
                    // Each ad's single image URL is cached here. Both callbacks call
                    // doAdResponse2, so each finished download lowers pendingCount by one; only
                    // onSuccess also flags the ad as downloaded and raises successCount.
                    ImageCacheUtils.cacheImageUrls(
                            imageUrls, adItem, 2, new ImageCacheUtils.ImageCacheCallback() {

                                @Override
                                public void onSuccess(byte[] bytes) {
                                    if (null != adItem && null
                                            != successCount) {
                                        adItem.setImageIsDownload(true);
                                        successCount.incrementAndGet();
                                        doAdResponse2(
                                                PoolLoadCallback.this,
                                                list);
                                    }
                                }

                                @Override
                                public void onError(
                                        TaErrorCode taErrorCode) {
                                    if (null != adItem) {
                                        Logger2.getInstance().log(
                                                3, "ssp_splash",
                                                "ad data cache success，"
                                                        + "but ad material"
                                                        + " cache fail，"
                                                        + "adItem.id="
                                                        + adItem.getId());
                                        doAdResponse2(
                                                PoolLoadCallback.this,
                                                list);
                                    }
                                }
                            });
                }
            }
        }

        // Runs once per finished image download; only the last one reports the result.
        public static void doAdResponse2(
                PoolLoadCallback thiz, List<AdsDTO> adsDTOs) {
            // decrementAndGet returns 0 to only one caller, so the final report runs at most once
            // per response; the lock also keeps callers from interleaving here.
            synchronized(thiz) {
                int count = thiz.pendingCount.decrementAndGet();
                if (adsDTOs != null) {
                    // Example: three entries, one null, one image downloaded, one failed. The null
                    // entry drops pendingCount from 3 to 2. The success drops it to 1 and raises
                    // successCount to 1. The failure drops it to 0, and that caller builds
                    // imageList holding the one downloaded ad.
                    if (count == 0) {
                        if (thiz.successCount.get() > 0) {
                            Logger2.getInstance().log(
                                    3, "ssp_splash",
                                    "doAdResponse() - At least one succeeded imageList=" + thiz.successCount.get());
                            ArrayList<AdsDTO> imageList = new ArrayList<>();
                            for (AdsDTO adsDTO : adsDTOs) {
                                if (adsDTO != null && adsDTO.getImageIsDownload()) {
                                    imageList.add(adsDTO);
                                }
                            }
                            // Only ads flagged as downloaded are written to the placement's cache.
                            // The write result picks the path: success sends the list to
                            // onAdListLoaded and tracks the first ad as loaded, while failure
                            // reports error 101 "cacheSplash is false".
                            boolean success = SplashCacheLoader.SplashCacheWriter.cacheSplashList(thiz.request.pmid, true, imageList);
                            if (success && !Boolean.TRUE.equals(destroyed)) {
                                if (thiz.ownerRef != null && thiz.ownerRef.get() != null) {
                                    Logger2.getInstance().log(5, "ssp_splash", "*----> doAdResponse() - " +
                                            "The ad data cache succeeded，load " +
                                            "from splash pool fail ，load from " +
                                            "network success，end load splash");
                                    thiz.ownerRef.get().onAdListLoaded(imageList);

                                    AthenaTracker.trackAdLoaded(imageList.get(0),
                                            null, thiz.request);
                                }
                            }
                            if (thiz.ownerRef != null && thiz.ownerRef.get() != null && !success && !Boolean.TRUE.equals(destroyed)) {
                                Logger2.getInstance().log(3, "ssp_splash", "*----> doAdResponse() - The ad data cache failed，load " +
                                        "from splash pool fail ，load from network fail，end load splash");
                                thiz.ownerRef.get().onAdLoadFailed(null,
                                        new TaErrorCode(101, "cacheSplash is false"), thiz.request);
                            }
                        } else {
                            // No image arrived: if the owner is still reachable and not destroyed,
                            // it gets error 101 with an empty message; otherwise the outcome is
                            // only logged.
                            if (thiz.ownerRef != null && thiz.ownerRef.get() != null && !Boolean.TRUE.equals(destroyed)) {
                                Logger2.getInstance().log(
                                        3, "ssp_splash",
                                        "doAdResponse() - The ad material cache failed，"
                                                + "load from splash pool fail "
                                                + "，load from network fail，"
                                                + "end load splash");
                                thiz.ownerRef.get().onAdLoadFailed(null,
                                        new TaErrorCode(101, ""), thiz.request);
                            } else {
                                Logger2.getInstance().log(
                                        3, "ssp_splash",
                                        "doAdResponse() - The ad data cache success，"
                                                + "The ad material cache failed，"
                                                + "load from splash pool success，"
                                                + "end load splash");
                            }
                        }
                    }
                }
            }
        }

        /**
         * A failed request skips the downloads and sends the error straight to the owner, under
         * the same reachable and not-destroyed conditions.
         */
        @Override
        public void onError(TaErrorCode taErrorCode) {
            Logger2.getInstance().log(
                    3, "ssp_splash",
                    "TranSplash onError adError="
                            + taErrorCode.getErrorMessage());
            if (ownerRef != null && ownerRef.get() != null && !Boolean.TRUE.equals(destroyed)) {
                ownerRef.get().onAdLoadFailed(null, taErrorCode, request);
                Logger2.getInstance().log(5, "ssp_splash", "*----> load ad from splash pool error, " +
                        "load from network error, end load splash");
            }
        }
    }

    /**
     * Clears the container by posting a RemoveViewsTask that runs after duration milliseconds; a
     * duration of 0 still posts, so removal happens in a later message-loop turn rather than
     * during this call.
     */
    public static void fadeOutAndRemove(final SplashAd ad, long duration) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(duration);
        animation.start();
        ad.container.postDelayed(new RemoveViewsTask(ad), duration);
    }
}
