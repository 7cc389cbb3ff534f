// Stand-in for the Tornetra mediation SDK (not served): the network-neutral content of one native ad.
package com.tornetra.common.bean;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class TAdNativeInfo {
    /** One image of the ad: a drawable or a URL, with its size or aspect ratio. */
    public static class Image {
        private int width;
        private int height;
        private double ratio;
        private String url;
        private Drawable drawable;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    private String adId;
    private String title;
    private String description;
    private String socialContext;
    private String sponsoredTranslation;
    private String adCallToAction;
    private String rating;
    private String saleprice;
    private Image icon;
    private List<Image> imageList = new ArrayList<>();
    private NativeAdWrapper nativeAdWrapper;
    private int adt;
    private int ttl;
    private int adSource;
    private String triggerId;
    private long triggerTs;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSocialContext(String socialContext) {
        this.socialContext = socialContext;
    }

    public void setSponsoredTranslation(String sponsoredTranslation) {
        this.sponsoredTranslation = sponsoredTranslation;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public NativeAdWrapper getNativeAdWrapper() {
        return nativeAdWrapper;
    }

    public void setNativeAdWrapper(NativeAdWrapper nativeAdWrapper) {
        this.nativeAdWrapper = nativeAdWrapper;
    }

    public void setAdt(int adt) {
        this.adt = adt;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public void setTriggerTs(long triggerTs) {
        this.triggerTs = triggerTs;
    }

    /** Destroys the network's ad object and drops it. */
    public void release() {
        if (nativeAdWrapper != null) {
            nativeAdWrapper.destroy();
            nativeAdWrapper = null;
        }
    }
}
