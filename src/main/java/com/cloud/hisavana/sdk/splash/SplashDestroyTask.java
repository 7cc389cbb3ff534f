/*
 * Tears down a splash ad when run as a Preconditions task. While a splash view exists, it stops
 * exposure measurement on the view's ad and frees the image shown in the view. Whether or not a
 * splash view exists, it then releases the splash pool, cancels and detaches the countdown, and
 * empties the container, so splashPool and container must be non-null when this runs.
 */
package com.cloud.hisavana.sdk.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.common.tranmeasure.TranMeasureManager;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.util.Preconditions;

public final class SplashDestroyTask implements Preconditions.Task {
    public final SplashAd splashAd;

    public SplashDestroyTask(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public final void onRun() {
        if (this.splashAd.splashView != null) {
            SplashAd splashAd = this.splashAd.splashView.splashAd;
            if (splashAd != null && splashAd.measureView != null) {
                TranMeasureManager.getInstance().stop(splashAd.measureView);
            }
            View view = this.splashAd.splashView.view;
            // The instanceof test already rules out null. Only a BitmapDrawable has its bitmap
            // recycled. Any other drawable is just cleared from the view.
            if ((view instanceof ImageView) && view != null && ((ImageView) view).getDrawable() != null) {
                if (((ImageView) view).getDrawable() instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) ((ImageView) view).getDrawable();
                    if (bitmapDrawable != null) {
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        // Skips bitmaps that were already recycled, for example by an earlier
                        // destroy of the same view.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                } else {
                    ((ImageView) view).setImageDrawable(null);
                }
            }
            Logger2.getInstance().log(3, "ssp", "destroy");
        }

        this.splashAd.splashPool.release();

        // Cancelling stops further ticks, and clearing the listener drops the view's link back to
        // this ad. Nulling the field makes a repeated destroy skip this block.
        if (this.splashAd.countTimeView != null) {
            this.splashAd.countTimeView.cancel();
            this.splashAd.countTimeView.setCountDownTimerListener(null);
            this.splashAd.countTimeView = null;
        }

        // Removing all child views detaches the ad's UI from the host layout.
        this.splashAd.container.removeAllViews();
        Logger2.getInstance().log(3, "ssp_splash", "TranSplash，destroy");
    }
}
