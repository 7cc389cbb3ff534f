/*
 * Binds a native ad to the ads SDK's NativeAdView for BaseNativeViewHolder's rendering steps.
 * getContainer picks the current adView: it reuses a view cached for the ad id and tags it as
 * cached, or else inflates a fresh one. The set*View methods register child views on adView, and
 * setNativeAd attaches the NativeAd and caches the view by ad id. A cached view skips content
 * replacement and rebinding. destroy tears down every cached view and then the current one.
 */
package com.tornetra.admoblibrary.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.TAdNativeInfo;

import resources.Layouts;
import resources.ViewIds;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NativeAdViewHolder extends BaseNativeViewHolder {
    /**
     * This is the current container, chosen by getContainer. Every setter below does nothing while
     * it is null.
     */
    public NativeAdView adView = null;
    /**
     * Maps ad id to bound view, kept in insertion order so the first entry is always the oldest.
     */
    public final LinkedHashMap<String, NativeAdView> adViewLinkedHashMap = new LinkedHashMap<>();

    public final void putAdView(String unitId, NativeAdView nativeAdView) {
        try {
            // Putting an existing key again replaces its view but keeps the key's original
            // position, so it is not treated as newest.
            adViewLinkedHashMap.put(unitId, nativeAdView);
            //handle mem management, to free unused adViews.
            if (adViewLinkedHashMap.size() > 5) {
                // The cache holds at most five entries. Adding a sixth distinct id removes the
                // first one inserted; for example, ids a to f leave b to f. The removed view is
                // only taken out of the map, not destroyed here.
                Iterator<Map.Entry<String, NativeAdView>> iterator =
                        adViewLinkedHashMap.entrySet().iterator();
                Logger2.getInstance().log(Log.WARN,"NativeAdViewHolder","admob container holders exceed the max threshold");
                Map.Entry<String, NativeAdView> first;
                if ((first = iterator.next()) != null) {
                    adViewLinkedHashMap.remove(first.getKey());
                }
            }
        } catch (Exception e) {
            Logger2.getInstance().errorMaskedWithTag("NativeAdViewHolder",Log.getStackTraceString( e));
        }
    }

    @Override
    public void addContentView(View mediaView) {
        // A cached view keeps the children it got from its earlier binding.
        if (adView == null || isCachedAdView()) {
            return;
        }
        Logger2.getInstance().log(Log.WARN,"NativeAdViewHolder","----> admob,addContentView container:"+ adView);
        adView.removeAllViews();
        adView.addView(mediaView);
    }

    @Override
    public final View createMediaView(Context context, TAdNativeInfo nativeInfo) {
        // When media views are turned off, an ImageView is used only if the first image has a
        // drawable or a non-empty URL. In every other case a MediaView is created.
        if (!AdSourceConfig.isUseMediaView) {
            //Using picture types
            List<TAdNativeInfo.Image> images = nativeInfo.getImageList();
            if (images != null && !images.isEmpty()) {
                if (images.get(0).getDrawable() != null || !TextUtils.isEmpty(images.get(0).getUrl())) {
                    return new ImageView(context);
                }
            }
        }
        return new MediaView(context);
    }


    @Override
    public void destroy() {
        super.destroy();
        // Each cached view is emptied and destroyed. The current adView is handled afterwards,
        // whether or not it was also in the cache.
        if (adViewLinkedHashMap.size() > 0) {
            Iterator<Map.Entry<String, NativeAdView>> iterator =
                    adViewLinkedHashMap.entrySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                Map.Entry<String, NativeAdView> entry = iterator.next();
                if (entry != null) {
                    if (entry.getValue() != null) {
                        entry.getValue().removeAllViews();
                        entry.getValue().destroy();
                    }
                }
            }
        }
        adViewLinkedHashMap.clear();
        if (this.adView != null) {
            this.adView.removeAllViews();
            this.adView.destroy();
            this.adView = null;
        }
    }




    @Override
    public View getContainer(TAdNativeInfo nativeInfo, ViewGroup adContainer) {
        //The container of the ad, such as NativeAdView and FbTAdNativeInfo.AdChoiceView, is used to initiate the click of the ad and bind the ad information
        adView = adViewLinkedHashMap.get(nativeInfo.getAdId());
        // On a miss, a new view is inflated with the application context and is not attached to
        // adContainer. On a hit, the view is tagged 1, which isCachedAdView reads.
        if (adView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(adContainer.getContext().getApplicationContext());
            adView = (NativeAdView) layoutInflater.inflate(Layouts.google_native_app_unified_ad_view, adContainer, false);
        }else{
            adView.setTag(ViewIds.native_view_source, 1);
        }
        return adView;
    }

    @Override
    public void setMediaView(View mediaView) {
        if (adView != null) {
            if (mediaView instanceof MediaView) {
                adView.setMediaView((MediaView) mediaView);
            } else {
                adView.setImageView(mediaView);
            }
        }
    }

    @Override
    public void setNativeAd(TAdNativeInfo nativeInfo) {
        // A view already in the cache was bound earlier, so a reused view is not bound a second
        // time.
        if (adViewLinkedHashMap.containsValue(adView)) {
            Logger2.getInstance().log(Log.WARN,"NativeAdViewHolder","----> admob container has called setNativeAd() before.");
            return;
        }

        if (nativeInfo == null) {
            return;
        }

        try {
            Object nativeObject = nativeInfo.getNativeAdWrapper().getNativeAd();

            if (adView != null && nativeObject instanceof NativeAd) {
                // If an ImageView was registered instead of a MediaView, getMediaView returns null
                // and this step is skipped.
                if (adView.getMediaView() != null) {
                    adView.getMediaView().setMediaContent(((NativeAd) nativeObject).getMediaContent());
                }
                adView.setNativeAd((NativeAd) nativeObject);
                // The view is cached only after a bind succeeds. A skipped bind or one that throws
                // leaves no entry for this ad id.
                putAdView(nativeInfo.getAdId(), adView);
                Logger2.getInstance().log(Log.WARN,"NativeAdViewHolder","----> call setNativeAd()");
            }
        } catch (Exception e) {
            Logger2.getInstance().errorMaskedWithTag("NativeAdViewHolder",Log.getStackTraceString( e));
        }
    }


    @Override
    public View getIconView(Context context) {
        iconView = createIconView(context.getApplicationContext());
        return iconView;
    }

    @Override
    public View getMediaView(Context context, TAdNativeInfo nativeInfo) {
        mediaView = createMediaView(context.getApplicationContext(), nativeInfo);
        return mediaView;
    }

    @Override
    public void setIconView(View iconView) {
        if (adView != null) {
            adView.setIconView(iconView);
        }
    }

    @Override
    public boolean isCachedAdView() {
        if (adView != null) {
            if (adView.getTag(ViewIds.native_view_source) != null) {
                // Only a tag value of 1 marks the view as cached. A missing tag or any other value
                // means the view is fresh.
                if((int)adView.getTag(ViewIds.native_view_source)==1){
                    return true;
                }else{
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void setBodyView(View bodyView) {
        if (adView != null) {
            adView.setBodyView(bodyView);
        }
    }

    @Override
    public void setCallToActionView(View callToActionView) {
        if (adView != null) {
            adView.setCallToActionView(callToActionView);
        }
    }

    @Override
    public void setHeadlineView(View headLineView) {
        if (adView != null) {
            adView.setHeadlineView(headLineView);
        }
    }
}
