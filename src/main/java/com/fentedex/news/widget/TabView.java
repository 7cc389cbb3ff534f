/*
 * A tab cell whose child views (logo, background image, title and "new" badge) are inflated
 * asynchronously from tab_item when the view is constructed. Each setter first stores its argument
 * in a public field, then returns early while `inflated` is false. So values set before inflation
 * finishes are kept in the fields but not pushed to the views. Selection colours come from
 * setColor or, through applySkin, from theme colour resources, and setSelect applies them to the
 * title text and the logo tint.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galviza.news.more.ke.R;

import skin.SkinSupportable;
import skin.ColorUtils;

public class TabView extends FrameLayout implements SkinSupportable {

    /**
     * Sentinel for "no logo resource", matching the `logoRes != 0` check in setLogo.
     */
    public static final int DEFAULT_VALUE = 0;

    public AppCompatImageView logoView;

    public AppCompatImageView bgImage;
    public AppCompatTextView titleView;
    public AppCompatImageView newBadge;

    public String name;
    public int textAppearance = 0;
    public int logoRes=DEFAULT_VALUE;
    public boolean allCaps = true;
    public boolean isNew = false;
    public boolean selected = false;
    public String bgUrl;
    public int selectedColor;
    public int unselectedColor;

    /**
     * Guard read by every setter. The child view fields are only dereferenced once this is true.
     */
    public boolean inflated = false;

    public TabView(@NonNull Context context) {
        this(context, null);
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation runs off the main thread, and TabViewInflateListener receives the result.
        // Until then the child view fields are null.
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(context);
        asyncLayoutInflater.inflate(R.layout.tab_item, this, new TabViewInflateListener(this));
    }

    /**
     * Reloads both colours for the current skin, then re-runs setSelect with the stored state so
     * the title and logo pick up the new colours at once.
     */
    @Override
    public void applySkin() {
        this.selectedColor = ColorUtils.getColor(getContext(), R.color.title_selected_color);
        this.unselectedColor = ColorUtils.getColor(getContext(), R.color.title_unselected_color);
        setSelect(selected);
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        if (!inflated) {
            return;
        }
        titleView.setAllCaps(allCaps);
    }

    /**
     * A null or empty URL hides the background image. Otherwise Glide loads it and caches the
     * resulting resource on disk.
     */
    public void setBg(String bgUrl) {
        this.bgUrl = bgUrl;
        if (!inflated) {
            return;
        }
        if (!TextUtils.isEmpty(bgUrl)) {
            bgImage.setVisibility(VISIBLE);

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(this)
                    .load(bgUrl)
                    .apply(requestOptions)
                    .into(bgImage);
        } else {
            bgImage.setVisibility(GONE);
        }
    }

    /**
     * Only stores the colours and does not repaint. A following setSelect or applySkin is needed
     * for them to show.
     */
    public void setColor(int select, int unselect) {
        selectedColor = select;
        unselectedColor = unselect;
    }

    /**
     * Zero hides the logo (GONE, so it takes no space). Any other value is treated as a drawable
     * resource id.
     */
    public void setLogo(int logoRes) {
        this.logoRes = logoRes;
        if (!inflated) {
            return;
        }
        if (logoRes != 0) {
            logoView.setVisibility(VISIBLE);
            logoView.setImageResource(logoRes);
        } else {
            logoView.setVisibility(GONE);
        }
    }

    public void setName(String name) {
        this.name = name;
        if (!inflated) {
            return;
        }
        titleView.setText(name);
    }

    public void setNew(boolean hasNew) {
        this.isNew = hasNew;
        if (!inflated) {
            return;
        }
        newBadge.setVisibility(hasNew ? VISIBLE : GONE);
    }

    public void setSelect(boolean select) {
        this.selected = select;
        if (!inflated) {
            return;
        }
        // A colour of 0 counts as "not set yet", so fully transparent black cannot be used as a
        // selection colour. In that case the call only records `selected`.
        if (selectedColor == 0 || unselectedColor == 0) {
            return;
        }
        titleView.setTextColor(select ? selectedColor : unselectedColor);
        // SRC_IN keeps the logo's alpha shape and replaces its pixels with the colour, so a single
        // drawable serves both states.
        logoView.setColorFilter(select ? selectedColor : unselectedColor, PorterDuff.Mode.SRC_IN);
    }

    public void setTextAppearance(int textAppearance) {
        this.textAppearance = textAppearance;
        if (!inflated) {
            return;
        }
        // Zero means "no style" and leaves the title unchanged. The Context overload of
        // setTextAppearance is used here.
        if (textAppearance != 0) {
            titleView.setTextAppearance(getContext(), textAppearance);
        }
    }
}
