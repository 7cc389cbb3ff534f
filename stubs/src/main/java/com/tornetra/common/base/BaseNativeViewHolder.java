// Stand-in for the Tornetra mediation SDK (not served): builds and binds the views of one native ad for
// a network; each network's holder overrides the parts it has.
package com.tornetra.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornetra.common.bean.TAdNativeInfo;

public abstract class BaseNativeViewHolder {
    public View iconView;
    public View mediaView;

    /** The network's container that the ad's views go into. */
    public abstract View getContainer(TAdNativeInfo nativeInfo, ViewGroup parent);

    public abstract View createMediaView(Context context, TAdNativeInfo nativeInfo);

    public View createIconView(Context context) {
        return new ImageView(context);
    }

    public View createChoicesView(Context context, TAdNativeInfo nativeInfo) {
        return null;
    }

    public View getIconView(Context context) {
        iconView = createIconView(context);
        return iconView;
    }

    public View getMediaView(Context context, TAdNativeInfo nativeInfo) {
        mediaView = createMediaView(context, nativeInfo);
        return mediaView;
    }

    public void setIconDrawable(Drawable drawable) {
        if (iconView instanceof ImageView) {
            ((ImageView) iconView).setImageDrawable(drawable);
        }
    }

    public void addContentView(View view) {
    }

    public boolean isCachedAdView() {
        return false;
    }

    public void setNativeAd(TAdNativeInfo nativeInfo) {
    }

    public void setMediaView(View mediaView) {
    }

    public void setIconView(View iconView) {
    }

    public void setHeadlineView(View headlineView) {
    }

    public void setBodyView(View bodyView) {
    }

    public void setCallToActionView(View callToActionView) {
    }

    public void destroy() {
        iconView = null;
        mediaView = null;
    }
}
