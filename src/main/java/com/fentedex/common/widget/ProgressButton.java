/*
 * A clickable LinearLayout that pairs a label with a white indeterminate spinner. setLoading
 * switches between the label and loadingText, showing the spinner and detaching the click listener
 * while loading. Because the platform listener is cleared during loading, the class keeps its own
 * copies in clickListener and text so both come back when loading ends. The two constructors
 * repeat the same setup.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.res2.DrawableIds;
import app.res2.LayoutRes;
import app.res2.StringResources;
import app.res2.ViewResIds;

public class ProgressButton extends LinearLayout {
    public final TextView textView;
    public final ProgressBar progressBar;
    /**
     * Defaults to the loading string resource; setLoadingText replaces it.
     */
    public CharSequence loadingText;
    public boolean loading;
    public OnClickListener clickListener;
    public String text;

    public ProgressButton(Context context) {
        super(context);

        View.inflate(getContext(), LayoutRes.progress_button, this);

        this.setClickable(true);
        this.setGravity(Gravity.CENTER_VERTICAL);
        textView = findViewById(ViewResIds.text);
        progressBar = findViewById(ViewResIds.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        this.setBackgroundResource(DrawableIds.progress_btn_bg);

        loadingText = getResources().getText(StringResources.loading);
    }

    public void setBackgroundDrawableResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // Repeating the same state returns early without touching text, visibility or listeners.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            progressBar.setVisibility(VISIBLE);
            textView.setText(loadingText);
            // Going through super bypasses the override, so the saved clickListener survives.
            // setClickable(false) comes after because setting a click listener on a View marks it
            // clickable.
            super.setOnClickListener(null);
            setClickable(false);
            setActivated(true);
        } else {
            setActivated(false);
            progressBar.setVisibility(GONE);
            // Restores the last text given to setText, which is null if setText was never called.
            textView.setText(text);
            // Reattaching the saved listener through super also makes the view clickable again.
            super.setOnClickListener(clickListener);
        }
    }

    public void setLoadingText(String text) {
        loadingText = text;
        if (loading) {
            textView.setText(loadingText);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // Saved so that setLoading(false) can reattach it.
        this.clickListener = l;
    }

    public void setText(String text) {
        this.text = text;
        // While loading, new text is only stored and appears once loading ends.
        if (!loading)
            textView.setText(text);
    }

    public void setText(@StringRes int resId) {
        setText(getResources().getString(resId));
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), LayoutRes.progress_button, this);

        this.setClickable(true);
        this.setGravity(Gravity.CENTER_VERTICAL);
        textView = findViewById(ViewResIds.text);
        progressBar = findViewById(ViewResIds.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        this.setBackgroundResource(DrawableIds.progress_btn_bg);

        loadingText = getResources().getText(StringResources.loading);
    }
}
