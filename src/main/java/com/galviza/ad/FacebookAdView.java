/*
 * Renders a Facebook NativeAd as a vertical stack of plain TextViews, and keeps the current ad so
 * it can be unregistered before the next ad or on recycle.
 */
package com.galviza.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.ads.NativeAd;

/**
 * Shows a Facebook native ad: its advertiser, body and call to action, and registers itself as
 * the ad's clickable view.
 */
public class FacebookAdView extends LinearLayout {
    private boolean newAdLayout;
    @Nullable
    private NativeAd nativeAd;

    public FacebookAdView(Context context) {
        this(context, null);
    }

    public FacebookAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The newer layout of the news-detail slots. */
    public void setNewAdLayout(boolean newAdLayout) {
        this.newAdLayout = newAdLayout;
    }

    public boolean isNewAdLayout() {
        return newAdLayout;
    }

    public void inflateAd(NativeAd ad) {
        // A reused view first drops the old ad's registration, so only the newest ad is tied to
        // this view.
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
        nativeAd = ad;
        removeAllViews();
        // Texts are added as advertiser, body, then call to action; a null text gets no TextView,
        // so an ad with only a body shows one line.
        for (String text : new String[] {ad.getAdvertiserName(), ad.getAdBodyText(), ad.getAdCallToAction()}) {
            if (text != null) {
                TextView view = new TextView(getContext());
                view.setText(text);
                addView(view);
            }
        }
        // The whole view, not a single child, is registered with the ad.
        ad.registerViewForInteraction(this, null, null, null);
    }

    /** Lets go of the shown ad. */
    public void recycle() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd = null;
        }
        removeAllViews();
    }
}
