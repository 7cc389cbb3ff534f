/*
 * An icon-only top tab inflated asynchronously from tab_item_top. setLogo stores the resource id
 * and, once `inflated` is set, resolves the drawable through ColorUtils so skin changes can swap
 * it. Selection is expressed only through the logo view's selected state, not through colours.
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

public class TabViewTop extends FrameLayout implements SkinSupportable {

    public static final int DEFAULT_VALUE = 0;

    //R.layout.tab_item_top
    public AppCompatImageView logoView;

    /**
     * Kept so applySkin can reload the same resource under a new skin. Zero means no logo.
     */
    public int logoRes=DEFAULT_VALUE;

    public boolean selected = false;

    public boolean inflated = false;

    public TabViewTop(@NonNull Context context) {
        this(context, null);
    }

    public TabViewTop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabViewTop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(context);
        // logoView stays null until TabViewTopInflateListener handles the inflated layout.
        asyncLayoutInflater.inflate(R.layout.tab_item_top, this, new TabViewTopInflateListener(this));
    }

    /**
     * The null check skips re-skinning before inflation, and setLogo itself also returns early
     * while `inflated` is false.
     */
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
        // Zero hides the logo with GONE. Otherwise the drawable is fetched through ColorUtils on
        // every call, so a skin change yields its current version.
        if (logoRes != 0) {
            logoView.setVisibility(VISIBLE);
            Drawable drawable = ColorUtils.getDrawable(getContext(), logoRes);
            logoView.setImageDrawable(drawable);
        } else {
            logoView.setVisibility(GONE);
        }
    }

    /**
     * Before inflation only the flag is recorded. Afterwards the logo view's selected state
     * changes, and any drawable states that depend on it update with it.
     */
    public void setSelect(boolean select) {
        this.selected = select;
        if (!inflated) {
            return;
        }
        //改变顶部icon
        logoView.setSelected(select);
    }
}
