/*
 * Handles the reply to an ad request made for an AdCache: it checks the response, filters the ads
 * and starts image caching, and reports each failure through loader.listener.onFailed with the
 * request bean. A reply counts as good when its code is 0, its ad list is not empty, and its seat
 * id and seat type equal the request's pmid and adt. Each ad that survives filtering is stamped
 * from the response, then loader.totalCount and loader.downloadedCount are reset and each ad's
 * main image is downloaded. ImageCacheCallback and AdCache.checkCacheFinished then use those
 * counters to judge when caching is done.
 */
package adx.loader;

import android.text.TextUtils;


import com.cloud.hisavana.sdk.common.athena.AthenaTracker;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.CommonResponseListener;
import com.cloud.hisavana.sdk.common.util.ImageDownloadHelper;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.response.AdResponseBody;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import util.IoUtils;

/**
 * adx请求数据成功后缓存adlist
 */
public final class AdxDefaultResponseListener extends CommonResponseListener<AdResponseBody> {

    /**
     * The cache whose impBean, listener, ads and counters this handler reads and writes.
     */
    public final AdCache loader;

    @Override
    public final void onRequestError(TaErrorCode error) {
        if (error != null) {
            Logger2.getInstance().log(3, "ssp_default",
                    "AdxDefault - default ds list is empty" + error.getErrorMessage());
        }
        loader.listener.onFailed(loader.impBean, null, error);
    }

    public AdxDefaultResponseListener(AdCache adCache) {
        loader = adCache;
    }

    @Override
    public final void onDataParsed(Object data) {
        AdResponseBody response = (AdResponseBody) data;
        IoUtils.handleResponse(response);
        // Code 0 means success; any other code is turned into a TaErrorCode made from the
        // response's code and message.
        if (null != response && response.getCode() == 0) {
            Logger2.getInstance().log(3, "ssp_default",
                    "loadAd() - got data from net, response is :" + response.toString());
            //保存请求到响应过程中的广告实体，准备填充
            if (null != response.getData() && null != response.getData().getAds()
                    && response.getData().getAds().size() > 0) {
                //广告下载成功的实体
                loader.ads = response.getData().getAds();
                // The ad list is stored on the loader before the seat checks, so a mismatch still
                // passes those ads to onFailed, while the other failures pass null. Example:
                // request pmid "p1" and response seat "p2" give RESPONSE_PMID_DIFFRENT_ERROR
                // together with the ads.
                if (!TextUtils.equals(response.getData().getCodeSeatId(), loader.impBean.pmid)) {
                    //是否出现通道不匹配问题：第一步校验（通道）
                    Logger2.getInstance().log(3, "ssp_default",
                            "AdxDefault - response pmid is diffrent with request's");
                    // With no listener the mismatch is dropped silently; the adt check below does
                    // the same.
                    if (null == loader.listener) {
                        return;
                    }
                    loader.listener.onFailed(loader.impBean, loader.ads,
                            TaErrorCode.RESPONSE_PMID_DIFFRENT_ERROR);
                } else if (loader.impBean.adt != response.getData().getCodeSeatType()) {
                    //是否出现通道不匹配问题：第二步校验（广告类型）
                    Logger2.getInstance().log(3, "ssp_default",
                            "AdxDefault - response adt is diffrent with request's");
                    if (null == loader.listener) {
                        return;
                    }
                    loader.listener.onFailed(loader.impBean, loader.ads,
                            TaErrorCode.RESPONSE_ADT_DIFFRENT_ERROR);
                } else {
                    //假如是原生图片广告遍历检查图片是否正常
                    Iterator<AdsDTO> iterator = loader.ads.iterator();
                    //移除数据异常的广告实体
                    while (iterator.hasNext()) {
                        // Filtering edits loader.ads in place through the iterator, so removed ads
                        // are gone from the shared list. The response's seat type picks the rule:
                        // for type 1 an ad is kept only if it has a first main image URL, and for
                        // other types passing AdCache.isValid is enough.
                        AdsDTO adItem = iterator.next();
                        //检查广告是否合法
                        if (adItem == null || !AdCache.isValid(adItem)) {
                            Logger2.getInstance().log(3, "ssp_default",
                                    "AdxDefault - default ad is null,remove from list");
                            iterator.remove();
                        } else if (response.getData().getCodeSeatType() != 1) {
                            // Each kept ad carries the fill time, the response-level cache time,
                            // A/B test and extra info, and the request bean it answered.
                            adItem.setFill_ts(System.currentTimeMillis());
                            adItem.setCacheTime(response.getData().getCacheTime());
                            adItem.setAbTest(response.getData().getAbTest());
                            adItem.setExtInfo(response.getData().getExtInfo());
                            adItem.setImpBeanRequest(loader.impBean);
                        } else if (adItem.getNativeObject() != null
                                && adItem.getNativeObject().getMainImages() != null
                                && adItem.getNativeObject().getMainImages().size() != 0
                                && !TextUtils
                                .isEmpty(adItem.getNativeObject().getMainImages().get(0).getUrl())) {
                            //原生广告图片正常，不移除
                            adItem.setFill_ts(System.currentTimeMillis());
                            adItem.setCacheTime(response.getData().getCacheTime());
                            adItem.setAbTest(response.getData().getAbTest());
                            adItem.setExtInfo(response.getData().getExtInfo());
                            adItem.setImpBeanRequest(loader.impBean);
                        } else {
                            Logger2.getInstance().log(3, "ssp_default",
                                    "AdxDefault - Native ad's image is empty,remove from list");
                            iterator.remove();
                        }
                    }
                    // If filtering removed every ad the listener gets SELF_AD_BE_FILTER;
                    // otherwise, once the downloads have been started, a fill is reported with the
                    // first remaining ad.
                    if (loader.ads.size() > 0) {
                        //缓存广告图片
                        List<AdsDTO> adxDefaultAds = loader.ads;
                        if (adxDefaultAds == null || adxDefaultAds.size() == 0) {
                            Logger2.getInstance().log(3, "ssp_default",
                                    "dealAdResponse() - null == adBeans");
                        } else {
                            Logger2.getInstance().log(5, "ssp_default",
                                    "*----> dealAdResponse() - DealAdResponse begin + adBeans.size()"
                                            + adxDefaultAds.size());
                            // The counters are replaced for each response: totalCount is the
                            // number of kept ads, and downloadedCount starts at 0 and rises only
                            // when a download succeeds. Example: 3 ads, one with no image, one
                            // failed download and one success leave downloadedCount at 1 after all
                            // three have called checkCacheFinished.
                            loader.totalCount = new AtomicInteger(adxDefaultAds.size());
                            loader.downloadedCount = new AtomicInteger();
                            for (AdsDTO adItem : adxDefaultAds) {
                                if (adItem == null) {
                                    Logger2.getInstance().log(3, "ssp_default",
                                            "AdxDefault - adItem is null,terminate flow");
                                    continue;
                                }
                                List<String> imageUrls = new ArrayList<>();
                                String imageUrl;
                                // Here the ad's own seat type picks the image: the first main
                                // image for type 1, and the ad image URL for any other type.
                                if (adItem.getCodeSeatType() == 1) {
                                    if (adItem.getNativeObject() != null
                                            && adItem.getNativeObject().getMainImages() != null
                                            && adItem.getNativeObject().getMainImages().size() > 0) {
                                        imageUrl = adItem.getNativeObject().getMainImages().get(0)
                                                .getUrl();
                                    } else {
                                        imageUrl = "";
                                    }
                                    // The logo download has no callback, so it never changes the
                                    // counters.
                                    if (adItem.getNativeObject().getLogo() != null
                                            && !TextUtils
                                            .isEmpty(adItem.getNativeObject().getLogo().getUrl())) {
                                        List<String> LogoUrls = new ArrayList<>();
                                        LogoUrls.add(adItem.getNativeObject().getLogo().getUrl());
                                        ImageDownloadHelper
                                                .downloadImages(LogoUrls, adItem, 1, null);
                                    }
                                } else {
                                    imageUrl = adItem.getAdImgUrl();
                                }
                                // Ads with no image URL start no download and count as done
                                // at once toward totalCount.
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    imageUrls.add(imageUrl);
                                    // Each download gets its own callback, which holds the ad and
                                    // the shared list that checkCacheFinished inspects.
                                    ImageDownloadHelper.downloadImages(imageUrls, adItem,
                                            2,
                                            new ImageCacheCallback(loader, adItem, adxDefaultAds));
                                } else {
                                    AdCache.checkCacheFinished(loader, adxDefaultAds);
                                }
                            }
                        }
                        //填充上报
                        AthenaTracker.trackFill(loader.ads.get(0), null, loader.impBean);
                    } else if (null != loader.listener) {
                        loader.listener
                                .onFailed(loader.impBean, null, TaErrorCode.SELF_AD_BE_FILTER);
                    }
                }
            } else if (null != loader.listener) {
                //针对response.getData()广告实体为空
                loader.listener
                        .onFailed(loader.impBean, null, TaErrorCode.RESPONSE_AD_IS_EMPTY);
            }
        } else if (null != response) {
            Logger2.getInstance()
                    .log(3, "ssp_default",
                            "loadAd() - error,response code is :" + response.getCode()
                                    + ",response msg is "
                                    + response.getMessage());
            TaErrorCode error = new TaErrorCode(response.getCode(),
                    response.getMessage());
            //针对response.getCode() != 0
            if (null != loader.listener) {
                loader.listener.onFailed(loader.impBean, null, error);
            }
        } else {
            Logger2.getInstance().log(3, "ssp_default",
                    "loadAd() - load ad error,null == response");
            // A null response becomes a locally built error with a fixed code and the message
            // "response is null".
            TaErrorCode error = new TaErrorCode(10001,
                    "response is null");
            if (null != loader.listener) {
                loader.listener.onFailed(loader.impBean, null, error);
            }
        }
    }
}
