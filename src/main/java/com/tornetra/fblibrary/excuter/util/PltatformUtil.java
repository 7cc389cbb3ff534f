/*
 * Static helpers around the Facebook Audience Network SDK. getTAdNativeInfo turns a loaded
 * NativeAd or NativeBannerAd into the common AdNativeInfo model, copying its text fields and the
 * icon and cover sizes. It attaches a NativeAdWrapper subclass whose validity, expiry, destroy and
 * tracking-bundle calls go back to the SDK ad. findFbMediaViewAndIconView collects the MediaView
 * descendants of a layout. The remaining methods forward test-device and debug settings to
 * AdSettings.
 */
package com.tornetra.fblibrary.excuter.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.NativeAdWrapper;
import com.tornetra.common.bean.TAdNativeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PltatformUtil {

    public static Handler handler;

    /**
     * Only when the SDK reports that test mode is off, a device id hash saved under "FBAdPrefs" is
     * registered as a test device. A missing or empty hash is skipped.
     */
    public static void addTestDevice(Context context) {
        if (isTestMode(context)) return;
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE);
        String deviceIdHash = sharedPreferences.getString("deviceIdHash", null);
        if (!TextUtils.isEmpty(deviceIdHash)) {
            AdSettings.addTestDevice(deviceIdHash);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void findFbMediaViewAndIconView(ViewGroup viewGroup, List<View> views) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof MediaView) {
                views.add(childView);
            } else if (childView instanceof ViewGroup) {
                PltatformUtil.findFbMediaViewAndIconView((ViewGroup) childView, views);
            }
        }
    }

    /**
     * Returns null for a null ad or any Ad subclass other than NativeAd and NativeBannerAd. adt
     * and ttl are copied unchanged. baseNative is dereferenced for the ad source, so it must be
     * non-null for supported ads.
     */
    public static TAdNativeInfo getTAdNativeInfo(Ad ad, int adt, int ttl, BaseNative baseNative) {
        if (ad != null) {
            // Shared by both branches. It gets at most one entry, the cover image, and stays empty
            // for banner ads.
            ArrayList<TAdNativeInfo.Image> imageList = new ArrayList<>();
            if (ad instanceof NativeAd) {
                NativeAd nativeAdx = (NativeAd) ad;
                AdNativeInfo adNativeInfo = new AdNativeInfo();
                adNativeInfo.setAdId(nativeAdx.getId());
                adNativeInfo.setTitle(nativeAdx.getAdvertiserName());
                adNativeInfo.setDescription(nativeAdx.getAdBodyText());
                adNativeInfo.setSocialContext(nativeAdx.getAdSocialContext());
                adNativeInfo.setSponsoredTranslation(nativeAdx.getSponsoredTranslation());
                adNativeInfo.setAdCallToAction(nativeAdx.getAdCallToAction());

                // Only the icon's width and height are recorded. The icon stays null when the SDK
                // ad has none.
                AdNativeInfo.Image iconImage = null;
                if (nativeAdx.getAdIcon() != null) {
                    iconImage = new AdNativeInfo.Image();
                    iconImage.setWidth(nativeAdx.getAdIcon().getWidth());
                    iconImage.setHeight(nativeAdx.getAdIcon().getHeight());
                }
                adNativeInfo.setIcon(iconImage);
                if (nativeAdx.getAdCoverImage() != null) {

                    AdNativeInfo.Image image = new AdNativeInfo.Image();
                    image.setWidth(nativeAdx.getAdCoverImage().getWidth());
                    image.setHeight(nativeAdx.getAdCoverImage().getHeight());
                    imageList.add(image);
                }

                adNativeInfo.setImageList(imageList);

                // The anonymous wrapper reports its material as always valid. Icon and image
                // validity are checked live against the SDK ad each time they are asked for, not
                // when the info is built.
                adNativeInfo.setNativeAdWrapper(new NativeAdWrapper<NativeAd>(nativeAdx, baseNative) {

                    @Override
                    public boolean isMaterielValid() {
                        return true;
                    }

                    @Override
                    public boolean isIconValid() {
                        return getNativeAd().getAdIcon() != null;
                    }

                    @Override
                    public boolean isImageValid() {
                        return getNativeAd().getAdCoverImage() != null;
                    }

                    @Override
                    public void destroy() {
                        getNativeAd().destroy();
                    }

                    @Override
                    public boolean isExpired() {
                        // Expiry follows the SDK's invalidation flag on the same ad object that
                        // the wrapper holds.
                        return nativeAdx.isAdInvalidated();
                    }
                    @Override
                    public Bundle getTrackBundle() {
                         // The tracking bundle comes from the wrapper's ad implementation, or is
                         // null when there is none.
                         if(getAdImpl()!=null) return getAdImpl().mBundle;
                        return null;
                    }
                });
                adNativeInfo.setAdt(adt);
                adNativeInfo.setTtl(ttl);
                adNativeInfo.setAdSource(baseNative.getAdSource());
                return adNativeInfo;

            }  else if (ad instanceof NativeBannerAd) {
                // Mirrors the NativeAd branch, except that no cover image is read.
                NativeBannerAd nativeBannerAdAd = (NativeBannerAd) ad;
                AdNativeInfo adNativeInfo = new AdNativeInfo();
                adNativeInfo.setAdId(nativeBannerAdAd.getId());
                adNativeInfo.setTitle(nativeBannerAdAd.getAdvertiserName());
                adNativeInfo.setDescription(nativeBannerAdAd.getAdBodyText());
                adNativeInfo.setSocialContext(nativeBannerAdAd.getAdSocialContext());
                adNativeInfo.setSponsoredTranslation(nativeBannerAdAd.getSponsoredTranslation());
                adNativeInfo.setAdCallToAction(nativeBannerAdAd.getAdCallToAction());

                AdNativeInfo.Image iconImage = null;
                if (nativeBannerAdAd.getAdIcon() != null) {
                    iconImage = new AdNativeInfo.Image();
                    iconImage.setWidth(nativeBannerAdAd.getAdIcon().getWidth());
                    iconImage.setHeight(nativeBannerAdAd.getAdIcon().getHeight());
                }
                adNativeInfo.setIcon(iconImage);
                // Set to the still-empty list, so banner ads carry no images.
                adNativeInfo.setImageList(imageList);

                adNativeInfo.setNativeAdWrapper(new NativeAdWrapper<NativeBannerAd>(nativeBannerAdAd, baseNative) {
                    @Override
                    public Bundle getTrackBundle() {
                        if(getAdImpl()!=null) return getAdImpl().mBundle;
                        return null;
                    }
                    @Override
                    public boolean isMaterielValid() {
                        return true;
                    }
                    @Override
                    public boolean isIconValid() {
                        return getNativeAd().getAdIcon() != null;
                    }
                    @Override
                    public boolean isImageValid() {
                        // Banner ads never report a valid image, which matches the empty image
                        // list.
                        return false;
                    }

                    @Override
                    public void destroy() {
                        getNativeAd().destroy();
                    }

                    @Override
                    public boolean isExpired() {
                        return nativeBannerAdAd.isAdInvalidated();
                    }
                });
                adNativeInfo.setAdt(adt);
                adNativeInfo.setTtl(ttl);
                adNativeInfo.setAdSource(baseNative.getAdSource());
                return adNativeInfo;
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * This method and those below are thin pass-throughs to AdSettings with no extra checks.
     */
    public static void addTestDevices(Collection<String> devices) {
        AdSettings.addTestDevices(devices);
    }

    public static void setDebugBuild(boolean b) {
        AdSettings.setDebugBuild(b);
    }

    public static boolean isTestMode(Context context) {
        return AdSettings.isTestMode(context);
    }

    public static void clearTestDevices() {
        AdSettings.clearTestDevices();
    }

}
