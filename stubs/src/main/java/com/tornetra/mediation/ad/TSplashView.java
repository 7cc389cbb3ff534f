// Stand-in for the Tornetra mediation SDK (not served): the view a splash ad is shown in.
package com.tornetra.mediation.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TSplashView extends FrameLayout {
    public TSplashView(Context context) {
        super(context);
    }

    public TSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
