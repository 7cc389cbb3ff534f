/*
 * Forces the switch track to a fixed width. It lets SwitchCompat measure normally, then uses
 * reflection to overwrite SwitchCompat's private mSwitchWidth with the value returned by b_2.e(36,
 * getContext()).
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.iid.b_2;

import java.lang.reflect.Field;

/**
 * 按照标准宽度进行测量
 */
public class SwitchCustomWidth extends SwitchCompat {

    public SwitchCustomWidth(@NonNull Context context) {
        super(context);
    }

    public SwitchCustomWidth(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchCustomWidth(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The field is written after super.onMeasure, so SwitchCompat's own width calculation runs
     * first and this value replaces it. The dimension already passed to setMeasuredDimension is
     * left as it is.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // getDeclaredField looks only at fields declared on SwitchCompat itself, so the lookup
            // throws NoSuchFieldException if that private field is renamed or removed.
            Field mSwitchWidth = SwitchCompat.class.getDeclaredField("mSwitchWidth");
            mSwitchWidth.setAccessible(true);
            mSwitchWidth.setInt(this, b_2.e(36, getContext()));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
