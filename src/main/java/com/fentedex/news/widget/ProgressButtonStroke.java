/*
 * A clickable row that inflates a layout holding a label and a progress spinner, and switches
 * between an idle state and a loading state. setLoading shows the spinner, swaps in the loading
 * text, detaches the click listener and sets the activated state. Leaving loading restores the
 * idle text and the listener remembered by setOnClickListener. setText and setLoadingText store
 * their strings and touch the label only when they match the current state, so either can be
 * called at any time. Both constructors run the same setup.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galviza.news.more.ke.R;

/**
 * 带加载的logic button
 */
public class ProgressButtonStroke extends LinearLayout {
    public final TextView textView;
    public final ProgressBar progressBar;


    public String idleText;
    public String loadingText;


    public boolean loading;
    /**
     * Remembered so that setLoading(false) can reattach the listener after loading has detached
     * it.
     */
    public OnClickListener clickListener;

    public ProgressButtonStroke(Context context) {
        super(context);

        inflate(getContext(), R.layout.progress_button_new, this);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);

        textView = findViewById(R.id.text);
        textView.setTextColor(getResources().getColorStateList(R.color.p_btn_t_stroke));
        progressBar = findViewById(R.id.progress);
        // Tints the spinner's indeterminate drawable white, replacing its own colors.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE,
                PorterDuff.Mode.SRC_IN);
        setBackgroundResource(R.drawable.progress_btn_bg_stroke);
        // idleText gets no default here, so leaving loading before any setText puts a null text on
        // the label.
        loadingText = "";
    }

    public boolean isLoading() {
        return loading;
    }

    @SuppressWarnings("unused")
    public void setLoading(boolean loading) {
        // Repeated calls with the same state return here, so the listener is neither detached
        // twice nor re-set.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;

        if (loading) {
            progressBar.setVisibility(VISIBLE);
            textView.setText(loadingText);
            // Goes through super so the remembered clickListener is kept; setClickable(false) must
            // follow, because View.setOnClickListener turns clickable back on.
            super.setOnClickListener(null);
            setClickable(false);
            setActivated(true);
        } else {
            setActivated(false);
            progressBar.setVisibility(GONE);
            textView.setText(idleText);
            // Reattaching through View.setOnClickListener also makes the view clickable again,
            // undoing the setClickable(false) of the loading branch.
            super.setOnClickListener(clickListener);
        }

    }

    public void setLoadingText(String value) {
        loadingText = value;
        // While idle the new text is only stored and appears on the next setLoading(true).
        if (loading) {
            textView.setText(loadingText);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // The listener is both attached now and stored, so a later loading cycle can detach and
        // restore it.
        super.setOnClickListener(listener);
        this.clickListener = listener;
    }

    @SuppressWarnings("unused")
    public void setText(String value) {
        idleText = value;
        if (!loading) {
            textView.setText(value);
        }
    }

    @SuppressWarnings("unused")
    public void setText(@StringRes int resId) {
        // Resolves the string resource and reuses the String overload, so idle/loading handling
        // stays in one place.
        String value = getResources().getString(resId);
        setText(value);
    }

    public void setBackgroundDrawableResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public ProgressButtonStroke(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.progress_button_new, this);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);

        textView = findViewById(R.id.text);
        textView.setTextColor(getResources().getColorStateList(R.color.p_btn_t_stroke));
        progressBar = findViewById(R.id.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE,
                PorterDuff.Mode.SRC_IN);

        setBackgroundResource(R.drawable.progress_btn_bg_stroke);
        loadingText = "";
    }
}
