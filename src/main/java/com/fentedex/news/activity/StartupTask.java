/*
 * Two jobs share this Runnable, and any type other than 0 or 2 does nothing. Type 0 subscribes on
 * the io scheduler and returns at once, and its result is only stored through AdCache with nothing
 * shown. Type 2 shows a single toast.
 */
package com.fentedex.news.activity;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.config.AdCache;
import com.fentedex.news.data.AdSpots;
import com.fentedex.news.network.ApiService;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;
import io.reactivex.schedulers.Schedulers;

/**
 * Type 0, run after the splash: fetches the app's own splash ad for the next start. Type 2: tells
 * the user that the video list has no more videos.
 */
public final class StartupTask implements Runnable {
    public final int type;

    public StartupTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            // The body asks for a single ad spot, so only the first entry of adSpots is read.
            String request = "{\"adSpots\":[{\"spotId\":\"splash_position\"}]}";
            ApiClient.create(ApiService.class).getAdsList(request).subscribeOn(Schedulers.io()).subscribe(response -> {
                // Only bizCode 10000 with a non-empty adSpots list is saved. Any other response,
                // and any error (the error handler is empty), leaves the cached splash ad
                // unchanged.
                if (response != null && response.bizCode == 10000 && response.data != null
                        && response.data.adSpots != null && !response.data.adSpots.isEmpty()) {
                    AdSpots spots = response.data.adSpots.get(0);
                    // A null first entry calls saveSplashAd with null.
                    AdCache.saveSplashAd(spots == null ? null : spots.getFirstAd());
                }
            }, error -> {
            });
        } else if (type == 2) {
            ToastUtils.showResToast(R.string.no_more_videos);
        }
    }
}
