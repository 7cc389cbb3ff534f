package com.fentedex.news.config;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fentedex.common.utils.GsonHolder;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.Ads;

/**
 * Image options of the ad pictures, and the splash ad kept from the last launch.
 */
public final class AdCache2 {
    public static final RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    /** The splash ad saved under "splash_ad", or null when there is none. */
    public static Ads getReadArt() {
        String json = PreferenceUtils.getAppPrefs().getString("splash_ad", null);
        return json == null ? null : GsonHolder.GSON.fromJson(json, Ads.class);
    }
}
