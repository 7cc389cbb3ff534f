// Stand-in for the Tornetra mediation SDK (not served): the view a native ad is shown in.
package com.tornetra.mediation.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TAdNativeView extends FrameLayout {
    public TAdNativeView(Context context) {
        super(context);
    }

    public TAdNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the ad views it shows. */
    public void release() {
        removeAllViews();
    }
}
