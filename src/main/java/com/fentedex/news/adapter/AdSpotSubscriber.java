/*
 * Receives the ad-list response for the for-you spot and saves the first ad of the first returned
 * spot into AdCache. Errors, completion and subscription do nothing, so a failed request leaves
 * the cache as it was.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.config.AdCache;
import com.fentedex.news.data.AdSpots;
import com.fentedex.news.data.AdsData;
import io.reactivex.Observer;

import java.util.List;

public final class AdSpotSubscriber implements Observer {

    @Override
    public final void onError(Throwable th2) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public final void onNext(Object obj) {
        // Each nested check ends quietly and leaves the cache untouched when it meets a null
        // response, null data, a null or empty spot list, or a null first spot.
        BaseResponse<AdsData> responseData = (BaseResponse<AdsData>) obj;
        if (responseData != null) {
            Object obj2 = responseData.data;
            if (obj2 != null) {
                AdsData adsData = (AdsData) obj2;
                List<AdSpots> list = adsData.adSpots;
                if (list != null && !list.isEmpty()) {
                    AdSpots adSpots = responseData.data.adSpots.get(0);
                    if (adSpots != null) {
                        AdCache.save(adSpots.getFirstAd());
                    }
                }
            }
        }
    }
}
