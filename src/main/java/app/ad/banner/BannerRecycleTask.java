/*
 * Teardown for a banner view. It frees the displayed bitmap, destroys the tracker, runs the base
 * loader cancel through callSuperClose, empties the container and stops impression measurement for
 * the current ad.
 */
package app.ad.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.cloud.hisavana.sdk.common.tranmeasure.MeasureManager;
import com.cloud.hisavana.sdk.common.util.Preconditions;

/**
 * 清除资源的任务类。
 */
public final class BannerRecycleTask implements Preconditions.Callback {

        public final BannerAdView view;

        public BannerRecycleTask(BannerAdView view) {
            this.view = view;
        }

        @Override
        public void onRun() {
            if (null != view.bannerImage && null != view.bannerImage.getDrawable()) {
                if (view.bannerImage.getDrawable() instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) view.bannerImage.getDrawable();
                    if (null != bitmapDrawable) {
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        if (bitmap != null) {
                            if (!bitmap.isRecycled()) {
                                // The bitmap is recycled only if it is not already recycled. The
                                // drawable is then detached so the view no longer holds the
                                // recycled bitmap.
                                bitmap.recycle();
                            }
                        }
                    }
                    view.bannerImage.setImageDrawable(null);
                } else if (view.bannerImage.getDrawable() instanceof Drawable) {
                    // Any other drawable is just detached, with nothing recycled.
                    view.bannerImage.setImageDrawable(null);
                }
            }
            // These steps run whether or not an image was ever shown.
            view.tracker.destroy();
            BannerAdView.callSuperClose(view);
            if(null!=view.container) {
                view.container.removeAllViews();
            }
            MeasureManager.getInstance().remove(view.adBean);
        }
    }
