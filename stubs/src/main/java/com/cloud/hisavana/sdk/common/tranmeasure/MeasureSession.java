// Stand-in for the Hisavana ad SDK (not served): watches the view of one ad and reports its first
// impression: the view is shown, at least half of it is on screen, and the app is in front.
package com.cloud.hisavana.sdk.common.tranmeasure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

public class MeasureSession {
    public final AdsDTO ad;
    /** An ad that is not valid is watched but never reported. */
    public boolean adValid = true;
    private View view;
    private ViewTreeObserver.OnPreDrawListener watcher;
    private boolean reported;

    public MeasureSession(AdsDTO ad) {
        this.ad = ad;
    }

    public void registerView(final View adView, final ImpressionListener listener) {
        stop();
        view = adView;
        if (adView == null || listener == null) {
            return;
        }
        watcher = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!reported && adValid && MeasureManager.getInstance().foreground && isHalfVisible(adView)) {
                    reported = true;
                    stop();
                    listener.onImpression(ad);
                }
                return true;
            }
        };
        adView.getViewTreeObserver().addOnPreDrawListener(watcher);
    }

    static boolean isHalfVisible(View v) {
        Rect rect = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(rect)) {
            return false;
        }
        long area = (long) v.getWidth() * v.getHeight();
        return area > 0 && (long) rect.width() * rect.height() * 2 >= area;
    }

    public void stop() {
        if (view != null && watcher != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(watcher);
        }
        watcher = null;
    }
}
