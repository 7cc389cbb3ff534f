/*
 * A top tab like TabViewTop that also has a red-dot indicator. It inflates the same tab_item_top
 * layout through its own TabViewTopInboxInflateListener. Every setter stores its value first and
 * touches views only after `inflated` is true. The logo drawable is resolved through ColorUtils so
 * applySkin can reload it for the current skin.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.galviza.news.more.ke.R;

import skin.SkinSupportable;
import skin.ColorUtils;

public class TabViewTopInbox extends FrameLayout implements SkinSupportable {

    public static final int DEFAULT_VALUE = 0;

    //R.layout.tab_item_top
    public AppCompatImageView logoView;
    /**
     * Indicator toggled by setRedCycle. It is null until the inflate listener assigns it.
     */
    public AppCompatImageView redDotView;

    public int logoRes = DEFAULT_VALUE;

    /**
     * Holds the last value passed to setSelect.
     */
    public boolean selected2 = false;

    public boolean inflated = false;

    /**
     * Last count passed to setRedCycle. Only whether it is above zero affects the view.
     */
    public int redCycleCount = 0;

    public TabViewTopInbox(@NonNull Context context) {
        this(context, null);
    }

    public TabViewTopInbox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabViewTopInbox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(context);
        asyncLayoutInflater.inflate(R.layout.tab_item_top, this, new TabViewTopInboxInflateListener(this));
    }

    @Override
    public void applySkin() {
        if (logoView != null) {
            setLogo(logoRes);
        }
    }

    public void setLogo(int logoRes) {
        this.logoRes = logoRes;
        if (!inflated) {
            return;
        }
        // Zero hides the logo with GONE. Any other id is resolved through ColorUtils each time.
        if (logoRes != 0) {
            logoView.setVisibility(VISIBLE);
            Drawable drawable = ColorUtils.getDrawable(getContext(), logoRes);
            logoView.setImageDrawable(drawable);
        } else {
            logoView.setVisibility(GONE);
        }
    }

    /**
     * Any count above zero shows the dot. Zero or negative hides it with INVISIBLE, so the dot's
     * space stays reserved and the tab does not shift.
     */
    public void setRedCycle(int count) {
        this.redCycleCount = count;
        if (!inflated) {
            return;
        }
        redDotView.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
    }

    /**
     * Toggles the logo view's selected state so drawables reacting to it can change. Before
     * inflation only the field is updated.
     */
    public void setSelect(boolean select) {
        this.selected2 = select;
        if (!inflated) {
            return;
        }
        //改变顶部icon
        logoView.setSelected(select);
    }
}
