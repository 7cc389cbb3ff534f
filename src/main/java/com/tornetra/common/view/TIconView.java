/*
 * A frame that holds one icon view taken from a BaseNativeViewHolder and rounds its corners when
 * that view is a TranCircleImageView. attachLayout fills the frame with the icon, and getIconView
 * reads it back as the first child.
 */
package com.tornetra.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.hisavana.sdk.common.widget.TranCircleImageView;
import com.tornetra.common.base.BaseNativeViewHolder;

/**
 * 功能描述:自定义实现 圆角图标控件
 */

public class TIconView extends FrameLayout {

    private static final String TAG = "TAdIconView";

    public TIconView(@NonNull Context context) {
        super(context);
    }

    public TIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TIconView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 将广告视图添加到当前布局
     * @param nativeViewHolder 提供图标视图
     * @param y 圆角半径
     */
    public void attachLayout(@NonNull BaseNativeViewHolder nativeViewHolder,
                             float y) {
        // Clears earlier children first, so repeated calls leave only the newest icon at index 0,
        // where getIconView looks for it.
        removeAllViews();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        View targetView = nativeViewHolder.getIconView(getContext());
        // Circle mode and the radius y apply only to TranCircleImageView; other views are added
        // unchanged.
        if (targetView instanceof TranCircleImageView) {
            TranCircleImageView circleImageView = (TranCircleImageView) targetView;
            circleImageView.setCircle(true);
            circleImageView.setRadius(y);
        }
        // A null icon view leaves the frame empty, and getIconView then returns null.
        if (targetView != null) {
            addView(targetView, layoutParams);
        }
    }

    public View getIconView() {
        return getChildAt(0);
    }
}
