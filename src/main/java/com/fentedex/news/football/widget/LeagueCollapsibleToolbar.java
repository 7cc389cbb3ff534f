/*
 * A MotionLayout whose transition progress follows its parent AppBarLayout's collapse: it
 * registers itself as the offset listener when attached and maps each offset to a progress between
 * 0 and 1.
 */
package com.fentedex.news.football.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.AppBarLayout;

public class LeagueCollapsibleToolbar extends MotionLayout implements AppBarLayout.OnOffsetChangedListener {

    public LeagueCollapsibleToolbar(Context context) {
        super(context);
    }

    public LeagueCollapsibleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeagueCollapsibleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped in the layout editor preview.
        if (isInEditMode())
            return;

        ViewParent parent = getParent();
        // The parent must be an AppBarLayout; any other parent type throws ClassCastException
        // here.
        if (parent != null) {
            ((AppBarLayout) parent).addOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when fully expanded and negative while collapsing, so with a scroll
        // range of 300 an offset of -150 gives progress 0.5; Float.valueOf forces floating-point
        // division.
        final float offset = -i / Float.valueOf(appBarLayout.getTotalScrollRange());
        setProgress(offset);
    }
}
