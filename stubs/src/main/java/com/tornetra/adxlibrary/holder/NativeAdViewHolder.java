// Stand-in for the Tornetra mediation SDK (not served): the adapter of its own ad server (the
// Hisavana SSP), the views of a native ad: a plain container, an image for the media.
package com.tornetra.adxlibrary.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.bean.TAdNativeInfo;

public class NativeAdViewHolder extends BaseNativeViewHolder {
    private FrameLayout container;

    @Override
    public View getContainer(TAdNativeInfo nativeInfo, ViewGroup parent) {
        container = new FrameLayout(parent.getContext());
        return container;
    }

    @Override
    public View createMediaView(Context context, TAdNativeInfo nativeInfo) {
        return new ImageView(context);
    }

    @Override
    public void addContentView(View view) {
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }
}
