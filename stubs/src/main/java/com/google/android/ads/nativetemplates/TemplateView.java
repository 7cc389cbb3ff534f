// Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates, a source
// module that no registry serves): a view that lays out a native ad's headline, body and action.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends LinearLayout {
    private boolean newAdLayout;
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isNewAdLayout() {
        return newAdLayout;
    }

    public void setNewAdLayout(boolean newAdLayout) {
        this.newAdLayout = newAdLayout;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        removeAllViews();
        // Only plain text views are added here. The real template fills its inflated layout, icon
        // and media included, inside a NativeAdView.
        for (String text : new String[] {ad.getHeadline(), ad.getBody(), ad.getCallToAction()}) {
            if (text != null) {
                TextView view = new TextView(getContext());
                view.setText(text);
                addView(view);
            }
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
