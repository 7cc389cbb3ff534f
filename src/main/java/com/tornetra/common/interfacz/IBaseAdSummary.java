/*
 * Declares what an ad source exposes to the rest of the code: an init step that takes a Context
 * and its AdSourceConfig, and lookups for the classes that implement its banner, interstitial,
 * video, native, native view holder, splash and price query formats.
 */
package com.tornetra.common.interfacz;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;

public interface IBaseAdSummary {

    /**
     * Receives the source's AdSourceConfig along with a Context that must not be null.
     */
    void init(@NonNull Context context, AdSourceConfig sourceConfig);

    Class<? extends BaseBanner> getBannerClass();

    Class<? extends BaseInterstitial> getInterClass();

    Class<? extends BaseVideo> getVideoClass();

    Class<? extends BaseNative> getNativeClass();

    Class<? extends BaseNativeViewHolder> getNativeViewHolderClass();

    Class getQueryPriceClass();

    Class<? extends BaseSplash> getSplashClass();
}
