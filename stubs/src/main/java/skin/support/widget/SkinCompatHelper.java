// Stand-in for skin-support (skin.support, not served): remembers which resources a view's
// background, text colours and image came from, and applies them again from the current resources.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

public final class SkinCompatHelper {
    private static final int[] ATTRS = {
            android.R.attr.background, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.src
    };

    private final View view;
    private int backgroundRes;
    private int textColorRes;
    private int hintColorRes;
    private int srcRes;

    public SkinCompatHelper(View view, AttributeSet attrs, int defStyleAttr) {
        this.view = view;
        if (attrs == null) {
            return;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            backgroundRes = a.getResourceId(0, 0);
            textColorRes = a.getResourceId(1, 0);
            hintColorRes = a.getResourceId(2, 0);
            srcRes = a.getResourceId(3, 0);
        } finally {
            a.recycle();
        }
    }

    public void applySkin() {
        if (backgroundRes != 0) {
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            view.setBackground(AppCompatResources.getDrawable(view.getContext(), backgroundRes));
            view.setPadding(left, top, right, bottom);
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (textColorRes != 0) {
                text.setTextColor(AppCompatResources.getColorStateList(view.getContext(), textColorRes));
            }
            if (hintColorRes != 0) {
                text.setHintTextColor(AppCompatResources.getColorStateList(view.getContext(), hintColorRes));
            }
        }
        if (view instanceof ImageView && srcRes != 0) {
            ((ImageView) view).setImageDrawable(AppCompatResources.getDrawable(view.getContext(), srcRes));
        }
    }
}
