/*
 * Wraps an ad image drawable together with its url, ad record and display settings. applyTo puts
 * the drawable on an ImageView, and isInvalid uses getBitmap2 to reject a missing or recycled
 * bitmap.
 */
package app.ads3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * Holds an ad image drawable.
 */
public final class AdImageHolder  {

    public int resId;
    public Drawable drawable;
    public boolean loaded = false;
    public String url;
    public AdsDTO adsDto;
    public int status;
    public int type;
    public int scaleType = 1;
    public int fitMode = 2;

    public AdImageHolder() {
    }

    /**
     * The one-argument form fixes resId at 1, while the no-argument form leaves resId at 0 and
     * drawable null.
     */
    public AdImageHolder(Drawable drawable) {
        this.resId = 1;
        this.drawable = drawable;
    }

    public AdImageHolder(int resId, Drawable drawable) {
        this.resId = resId;
        this.drawable = drawable;
    }

    /**
     * A drawable that is not a BitmapDrawable counts as valid, because getBitmap2 then returns
     * null and the recycled check is skipped.
     */
    public final boolean isInvalid() {
        return drawable == null
                || (getBitmap2() != null && getBitmap2().isRecycled());
    }

    public final boolean applyTo(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            return true;
        }
        return false;
    }

    /**
     * A non-BitmapDrawable fails the cast; the exception is caught and logged, so the result is
     * null just as for a null drawable.
     */
    public final Bitmap getBitmap2() {
        if (drawable == null) {
            return null;
        }
        Bitmap bmp = null;
        try {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } catch (Throwable e) {
            com.cloud.hisavana.sdk.common.util.b_2.a().b(Log.getStackTraceString(e));
        }
        return bmp;
    }
}
