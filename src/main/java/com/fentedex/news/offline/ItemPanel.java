/*
 * A clickable, centred text chip whose background and text colour both follow the selected state:
 * a filled accent pill with white text while selected, and a light grey pill with dark text
 * otherwise.
 */
package com.fentedex.news.offline;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A choice chip of the offline download panel (an article count or a channel): a rounded label that
 * fills with the accent colour while selected.
 */
public class ItemPanel extends AppCompatTextView {

    public ItemPanel(Context context) {
        this(context, null);
    }

    public ItemPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp turned into pixels; at density 2, 14 becomes 28 px.
        int padH = (int) (14 * density);
        int padV = (int) (6 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setClickable(true);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, chip(Color.parseColor("#E53935"), density));
        // The empty state set matches every state, so it must come after the selected entry, which
        // is checked first and wins.
        background.addState(new int[]{}, chip(Color.parseColor("#EEEEEE"), density));
        setBackground(background);
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.parseColor("#333333")}));
    }

    /**
     * A rounded rectangle in the given colour with 16 dp corners.
     */
    private static GradientDrawable chip(int color, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(16 * density);
        return d;
    }
}
