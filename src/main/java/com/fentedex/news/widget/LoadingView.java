/*
 * Full-area state view with two modes: a loading container with a spinner and hint text, or a hint
 * container with an image, a description and a button. Its look is configured from LoadingView
 * styled attributes when it is inflated. The constructor applies any non-zero attribute values
 * over the layout defaults, then hides both containers, so nothing shows until showLoading,
 * showError or showEmpty is called. Empty strings passed to the show methods are replaced by
 * string resources, and showError chooses those by current network availability.
 * setOnClickListener is redirected to the hint button, while superSetOnClickListener reaches this
 * view, which is always clickable.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.widget.LoadingImage;
import com.fentedex.news.Styleable;
import com.galviza.news.more.ke.R;

import skin.support.widget.SkinCompatFrameLayout;

public class LoadingView extends SkinCompatFrameLayout {
    public final View hintContainer;
    public final TextView hintBtn;
    public final TextView hintDesc;
    public final ImageView hintImage;
    public final View loadingContainer;
    public final TextView loadingHint;
    /**
     * Read from attribute index 0 in the constructor. When it is false, the show methods never
     * touch the hint image, and the image stays GONE.
     */
    public boolean showHintImage = true;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.loading_view_default, this);
        // A clickable view consumes touches, so taps on this overlay do not reach the views
        // beneath it.
        setClickable(true);
        hintContainer = findViewById(R.id.hint_container);
        loadingContainer = findViewById(R.id.loading_container);
        hintImage = hintContainer.findViewById(R.id.hint_img);
        hintDesc = hintContainer.findViewById(R.id.hint_desc);
        hintBtn = hintContainer.findViewById(R.id.hint_btn);
        LoadingImage loadingProgress = loadingContainer.findViewById(R.id.loading_progress);
        loadingProgress.start();
        loadingHint = loadingContainer.findViewById(R.id.loading_hint);

        // The indices below are positions within Styleable.LoadingView. A zero dimension or
        // colour, or a null drawable, means the layout's own value is kept.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.LoadingView, 0, 0);
        try {
            showHintImage = typedArray.getBoolean(0, true);
            float hintDescTextSize = typedArray.getDimension(6, 0);
            int hintDescTextColor = typedArray.getColor(5, 0);
            float hintBtnTextSize = typedArray.getDimension(3, 0);
            int hintBtnTextColor = typedArray.getColor(2, 0);
            Drawable hintBtnBackground = typedArray.getDrawable(1);
            boolean showBtn = typedArray.getBoolean(4, true);

            int loadingImageTint = typedArray.getColor(9, 0);
            float loadingHintTextSize = typedArray.getDimension(8, 0);
            int loadingHintTextColor = typedArray.getColor(7, 0);

            if (showBtn) {
                hintBtn.setVisibility(View.VISIBLE);
            } else {
                hintBtn.setVisibility(View.GONE);
            }
            if (showHintImage) {
                hintImage.setVisibility(View.VISIBLE);
            } else {
                hintImage.setVisibility(View.GONE);
            }
            if (hintDescTextSize != 0) {
                // getDimension returns pixels, so the size is set in pixel units.
                hintDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintDescTextSize);
            }
            // A colour of 0 counts as unset, so fully transparent black cannot be chosen through
            // this attribute.
            if (hintDescTextColor != 0) {
                hintDesc.setTextColor(hintDescTextColor);
            }
            if (hintBtnTextSize != 0) {
                hintBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintBtnTextSize);
            }
            if (hintBtnTextColor != 0) {
                hintBtn.setTextColor(hintBtnTextColor);
            }
            if (hintBtnBackground != null) {
                hintBtn.setBackground(hintBtnBackground);
            }
            if (loadingImageTint != 0) {
                // Tints the spinner image itself through a colour filter.
                loadingProgress.setColorFilter(loadingImageTint);
            }
            if (loadingHintTextSize != 0) {
                loadingHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingHintTextSize);
            }
            if (loadingHintTextColor != 0) {
                loadingHint.setTextColor(loadingHintTextColor);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a value throws.
            typedArray.recycle();
        }
        // Both containers start hidden, so the view looks blank until a show method runs.
        hintContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
    }

    public void showError(@DrawableRes int imageRes, String description, String btnTxt) {
        setVisibility(View.VISIBLE);
        hintContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        // Checked once and used for both the default image and the default text, so the two always
        // match.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(getContext());
        if (showHintImage) {
            // An imageRes of 0 means no image was given. With the network up it becomes oops;
            // without the network it becomes net_error.
            if (imageRes == 0) {
                if (networkAvailable) {
                    imageRes = R.drawable.oops;
                } else {
                    imageRes = R.drawable.net_error;
                }
            }
            hintImage.setImageResource(imageRes);
        }

        if (!TextUtils.isEmpty(description)) {
            hintDesc.setText(description);
        } else {
            if (networkAvailable) {
                hintDesc.setText(R.string.article_wrong);
            } else {
                hintDesc.setText(R.string.no_connectivity);
            }
        }

        // Button visibility is not changed here, so a button hidden by showEmpty or by the showBtn
        // attribute stays hidden.
        if (!TextUtils.isEmpty(btnTxt)) {
            hintBtn.setText(btnTxt);
        } else {
            hintBtn.setText(getContext().getString(R.string.retry));
        }
    }

    public void showEmpty(@DrawableRes int imageRes, String description, String btnTxt) {
        showEmpty(imageRes, description, true, btnTxt);
    }

    public void showEmpty(@DrawableRes int imageRes, String description, boolean showBtn, String btnText) {
        setVisibility(View.VISIBLE);
        hintContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        // An imageRes of 0 leaves the previous image in place rather than clearing it.
        if (showHintImage && imageRes != 0) {
            hintImage.setImageResource(imageRes);
        }
        if (!TextUtils.isEmpty(description)) {
            hintDesc.setText(description);
        } else {
            hintDesc.setText(getContext().getString(R.string.no_related_content));
        }
        // Unlike showError, this sets the button's visibility on every call, and later showError
        // calls keep that setting.
        if (showBtn) {
            hintBtn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(btnText)) {
                hintBtn.setText(btnText);
            } else {
                hintBtn.setText(getContext().getString(R.string.retry));
            }
        } else {
            hintBtn.setVisibility(View.GONE);
        }
    }

    public void showLoading(String desc) {
        setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);
        hintContainer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(desc)) {
            loadingHint.setText(desc);
        } else {
            loadingHint.setText(getContext().getString(R.string.loading));
        }
    }

    public void showLoading(String description, boolean cancelable) {
        showLoading(description);
    }

    /**
     * Looks only at the loading container, not at the root's visibility. hideLoading hides only
     * the root, so this still returns true after it.
     */
    public boolean isLoading() {
        return loadingContainer.getVisibility() == View.VISIBLE;
    }

    public void hideLoading() {
        // Visibility changes only when the view is currently VISIBLE, so an INVISIBLE view stays
        // INVISIBLE.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    public void hide() {
        hideLoading();
    }

    public void setHintBtnVisibility(int visibility) {
        hintBtn.setVisibility(visibility);
    }

    /**
     * Redirects listeners to the hint button, so a caller's retry handler fires only on a button
     * tap.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        hintBtn.setOnClickListener(l);
    }

    public void superSetOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * The background chosen here stays on the hint container for later show calls that do not set
     * one.
     */
    public void showError(@DrawableRes int imageRes, String description, String btnTxt, boolean roundedBackground) {
        if (roundedBackground) {
            hintContainer.setBackgroundResource(R.drawable.bg_rect_bottom_radius_12);
        } else {
            hintContainer.setBackgroundColor(Color.WHITE);
        }
        showError(imageRes, description, btnTxt);
    }

    public void showEmpty(@DrawableRes int imageRes, String description, String btnTxt, boolean roundedBackground) {
        if (roundedBackground) {
            hintContainer.setBackgroundResource(R.drawable.bg_rect_bottom_radius_12);
        } else {
            hintContainer.setBackgroundColor(Color.WHITE);
        }
        showEmpty(imageRes, description, btnTxt);
    }
}
