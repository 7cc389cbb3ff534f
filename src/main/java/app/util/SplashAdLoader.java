/*
 * Preloads the app-open ad and, with a given probability, schedules it to be shown. It reads the
 * cached splash ad configuration to pick an ad id and loads that id through the shared
 * InterstitialAdManager. It then decides whether to show the ad and posts the show task to the
 * main thread after the delay.
 */
package app.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fentedex.common.utils.GsonHolder;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.UiTaskRunnable;
import com.fentedex.news.config.AdCache;
import com.fentedex.news.config.AdListTypeToken;
import com.fentedex.news.data.ListArticle;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

import ad.InterstitialAdManager;
import config.ConfigManager;

public final class SplashAdLoader {
    public static final int SPLASH_AD_TYPE = 0; // 广告类型：开屏广告

    public static void preloadSplashAd(float adRate, long delayTime) {
        if (!ConfigManager.getInstance().isEnabled("app_open_ad_enable")) {
            return; // 开屏广告开关关闭，不加载开屏广告
        }
        RequestOptions options = AdCache.requestOptions;
        SharedPreferences preferences = PreferenceUtils.getAppPrefs();
        String adId = null; // 最终选择的开屏广告id
        // 读取缓存的开屏广告配置
        String splashAdJson = preferences.getString("splash_open_ad", null);
        List<ListArticle.Ad> splashAds; // 开屏广告全部配置列表
        if (splashAdJson != null) {
            Type type = new AdListTypeToken().getType();
            splashAds = GsonHolder.GSON.fromJson(splashAdJson, type);
        } else {
            splashAds = null;
        }
        // The loop never breaks, so when several entries have type 0 the id of the last one is the
        // one used.
        if (splashAds != null) { // 开屏广告列表
            for (ListArticle.Ad splashAd : splashAds) { // 遍历开屏广告
                if (splashAd != null) { // 当前开屏广告有效
                    if (splashAd.type == SPLASH_AD_TYPE) { // 当前开屏广告类型匹配
                        adId = splashAd.advertisingId; // 获取当前开屏广告id
                    } // 当前开屏广告类型不匹配，跳过
                } // 当前开屏广告无效，跳过
            }
        } // 开屏广告列表为空，无需遍历，并且开屏广告id本来就是空，无需修改
        if (!TextUtils.isEmpty(adId)) {
            // load ad
            if (InterstitialAdManager.instance == null) {
                synchronized (InterstitialAdManager.class) {
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = new InterstitialAdManager();
                    }
                }
            }
            // The ad is loaded even when the random draw below decides not to show it.
            InterstitialAdManager.instance.load(adId);

            // show ad with adRate
            boolean needShow = false;
            // adRate is read as a probability: 0 or less never shows the ad, and 1 or more always
            // does. In between, a random integer from 0 to 9999 is compared with adRate times
            // 10000. For example, 0.25 shows the ad when the draw is at most 2500, which is 2501
            // of the 10000 outcomes.
            if (adRate > 0) {
                if (adRate >= 1) {
                    needShow = true;
                } else {
                    Random random = new Random();
                    int i = random.nextInt(10000);
                    needShow = i <= adRate * 10000;
                }
            }
            if (needShow) {
                // A negative delay is clamped to 0. The posted task carries the ad id with kind 1.
                if (delayTime <= 0) {
                    delayTime = 0;
                }
                String finalAdId = adId;
                ThreadUtils.postToMainDelayed(new UiTaskRunnable(finalAdId, 1), delayTime);
            }
        } // 开屏广告id是空，不加载广告
    }
}
