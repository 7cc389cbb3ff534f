/*
 * Adapts the shared native view holder to Facebook Audience Network native ad views. getContainer
 * inflates a NativeAdLayout and stores it in adLayout. addContentView then swaps that layout's
 * content, and createChoicesView anchors its AdOptionsView to it, so both depend on getContainer
 * having run first. createMediaView keeps its MediaView so that destroy can release it along with
 * the layout.
 */
package com.tornetra.fblibrary.excuter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.bean.TAdNativeInfo;

import res.Layouts;

public class NativeAdViewHolder extends BaseNativeViewHolder {

    public NativeAdLayout adLayout;

    public MediaView mediaView;

    @Override
    public void addContentView(View view) {
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout.addView(view);
        }
    }

    @Override
    public View getContainer(TAdNativeInfo adNativeInfo, ViewGroup parent) {
        Context applicationContext = parent.getContext().getApplicationContext();
        // Inflated with the application context instead of the parent's context, and with
        // attachToRoot false, so the caller is the one that attaches the returned layout.
        adLayout = (NativeAdLayout) LayoutInflater.from(applicationContext).inflate(Layouts.fb_native_ad_view, parent, false);
        return adLayout;
    }

    @Override
    public final View createChoicesView(Context context, TAdNativeInfo adNativeInfo) {
        LinearLayout linearLayout = new LinearLayout(context);
        // The wrapped ad must be a NativeAdBase, or the cast throws ClassCastException.
        NativeAdBase adObject = (NativeAdBase) adNativeInfo.getNativeAdWrapper().getNativeAd();
        AdOptionsView adOptionsView = new AdOptionsView(context, adObject, adLayout);
        // Index 0 places the options view first in the wrapper layout.
        linearLayout.addView(adOptionsView, 0);
        return linearLayout;
    }

    @Override
    public final View createIconView(Context context) {
        // This MediaView is not stored in a field, so destroy below does not release it.
        return new MediaView(context);
    }

    @Override
    public void setIconDrawable(Drawable drawable) {
    }

    @Override
    public final View createMediaView(Context context, TAdNativeInfo adNativeInfo) {
        mediaView = new MediaView(context);
        return mediaView;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK media view is destroyed and the layout is emptied,
        // and both fields are nulled so a second call does nothing.
        super.destroy();
        if (mediaView != null) {
            mediaView.destroy();
            mediaView = null;
        }
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout = null;
        }
    }
}
