/*
 * Image view that scales its drawable through an image matrix, recomputed each time the view's
 * frame is set.
 */
package com.fentedex.news.microblog.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image scaled to fill the view and cut from the top, so a tall picture shows its upper part.
 */
public class TopImageView extends AppCompatImageView {

    public TopImageView(Context context) {
        super(context);
        // With the MATRIX scale type, the view draws using the matrix that setFrame sets.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The larger ratio makes the image cover the whole view. A 200x100 drawable in a
            // 100x100 view gives max(0.5, 1.0) = 1.0. With no translation, the overflow is cut at
            // the right and bottom.
            float scale = Math.max((float) (r - l) / drawable.getIntrinsicWidth(), (float) (b - t) / drawable.getIntrinsicHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return changed;
    }
}
