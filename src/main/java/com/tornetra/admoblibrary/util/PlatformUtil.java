/*
 * Converts a loaded Google Mobile Ads native ad into the common AdNativeInfo bean, copying its
 * text fields, icon and a single media entry. It also attaches a wrapper that lets callers destroy
 * the ad, read its tracking bundle and check whether the icon and images are usable. A null
 * object, or any object that is not a NativeAd, gives null. The class also holds a static name
 * list and handler, and builds default ad requests.
 */
package com.tornetra.admoblibrary.util;

import android.os.Bundle;
import android.os.Handler;

import com.cloud.hisavana.sdk.common.util.DeviceUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.NativeAdWrapper;
import com.tornetra.common.bean.TAdNativeInfo;

import java.util.ArrayList;
import java.util.List;

public class PlatformUtil {

    public static List<String> cachedNames = new ArrayList<>();
    public static Handler handler;


    /**
     * Returns null unless the object is a NativeAd. adType and ttl are stored unchanged, and base
     * supplies the ad source and becomes the wrapper's owner.
     */
    public static TAdNativeInfo toNativeInfo(Object object, int adType, int ttl, BaseNative base) {
        if (object == null) {
            return null;
        }

        // Gets at most one entry: a video placeholder or the ad's first image.
        final ArrayList<AdNativeInfo.Image> resList = new ArrayList<>();
        if (object instanceof NativeAd) {
            final AdNativeInfo info = new AdNativeInfo();
            final NativeAd xm = (NativeAd) object;
            // The wrapper captures info, so its checks read the fields set further down at call
            // time, not their values at this point.
            info.setNativeAdWrapper(new NativeAdWrapper<NativeAd>(xm, base) {
                @Override
                public Bundle getTrackBundle() {
                    // Returns null when no ad implementation is attached.
                    return getAdImpl() != null ? getAdImpl().mBundle : null;
                }

                @Override
                public void destroy() {
                    getNativeAd().destroy();
                }

                @Override
                public boolean isIconValid() {
                    // An icon known only by URI counts as invalid here, even though it is still
                    // copied as a URL below.
                    return getNativeAd().getIcon() != null && getNativeAd().getIcon().getDrawable() != null;
                }

                @Override
                public boolean isMaterielValid() {
                    return true;
                }

                @Override
                public boolean isImageValid() {
                    // This is true once the video placeholder or the first image is added. It
                    // stays false when the ad has neither.
                    return info.getImageList().size() > 0;
                }


            });

            // A fresh id is made on each call, so converting the same ad twice gives two different
            // ids.
            info.setAdId(DeviceUtil.newAdId());
            if (xm.getHeadline() != null) {
                info.setTitle(xm.getHeadline().toString());
            }
            if (xm.getBody() != null) {
                info.setDescription(xm.getBody().toString());
            }
            if (xm.getCallToAction() != null) {
                info.setAdCallToAction(xm.getCallToAction().toString());
            }
            if (xm.getStarRating() != null) {
                // The star rating is a Double, so a rating of 4.5 becomes the string "4.5".
                info.setRating(xm.getStarRating() + "");
            }
            if (xm.getPrice() != null) {
                info.setSaleprice(xm.getPrice());
            }

            // The icon stays null when the ad has none. A loaded drawable is used in preference to
            // the URI, and only one of the two is set.
            AdNativeInfo.Image iconImage = null;
            if (xm.getIcon() != null) {
                iconImage = new AdNativeInfo.Image();
                if (xm.getIcon().getDrawable() != null) {
                    iconImage.setDrawable(xm.getIcon().getDrawable());
                } else {
                    iconImage.setUrl(xm.getIcon().getUri().toString());
                }
            }
            info.setIcon(iconImage);


            // If getting the video controller throws, controller stays null and the image branch
            // is used instead.
            VideoController controller = null;
            if (xm.getMediaContent() != null) {
                try {
                    controller = xm.getMediaContent().getVideoController();
                } catch (Exception exception) {
                    // no video controller; the images are used instead
                }
            }
            // The video placeholder carries only the aspect ratio, for example about 1.78 for 16:9
            // media. Playback starts as soon as the ad is converted, not when it is shown.
            if (controller != null && controller.hasVideoContent()) {
                AdNativeInfo.Image image = new AdNativeInfo.Image();
                image.setRatio(xm.getMediaContent().getAspectRatio());
                resList.add(image);
                controller.play();
                controller.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }

                    @Override
                    public void onVideoMute(boolean isMuted) {
                        super.onVideoMute(isMuted);
                    }

                    @Override
                    public void onVideoPause() {
                        super.onVideoPause();
                    }

                    @Override
                    public void onVideoPlay() {
                        super.onVideoPlay();
                    }

                    @Override
                    public void onVideoStart() {
                        super.onVideoStart();
                    }
                });

            } else if (xm.getImages() != null && !xm.getImages().isEmpty()) {
                // Only the first image is used, and both its drawable and URL may be set. The
                // entry is added even when that first image is null, which leaves an empty image.
                AdNativeInfo.Image image = new AdNativeInfo.Image();
                if (xm.getImages().get(0) != null) {
                    image.setDrawable(xm.getImages().get(0).getDrawable());
                }
                if (xm.getImages().get(0) != null && xm.getImages().get(0).getUri() != null) {
                    image.setUrl(xm.getImages().get(0).getUri().toString());
                }
                resList.add(image);
            }

            info.setImageList(resList);
            info.setAdt(adType);
            info.setTtl(ttl);
            info.setAdSource(base.getAdSource());
            return info;
        }

        return null;
    }

    /**
     * Plain request with no extras or targeting.
     */
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
