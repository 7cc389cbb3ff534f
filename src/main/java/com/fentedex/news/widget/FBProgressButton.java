/*
 * Clickable layout with a progress bar that acts as a button with a loading state.
 * setOnClickListener both installs and stores the listener. setLoading(true) shows the bar,
 * removes the listener and marks the view selected, pressed and activated. setLoading(false)
 * reverses this and installs the stored listener again.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.galviza.news.more.ke.R;

public class FBProgressButton extends LinearLayout {

    public final ProgressBar progressBar;

    public boolean loading;

    /**
     * Listener restored when loading ends; it changes only through setOnClickListener.
     */
    public OnClickListener clickListener;

    public FBProgressButton(Context context) {
        super(context);

        inflate(getContext(), R.layout.fb_progress_button, this);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        progressBar = findViewById(R.id.progress);
    }

    public FBProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.fb_progress_button, this);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        progressBar = findViewById(R.id.progress);
    }

    public void setProgressBarColor(int color) {
        // SRC_IN draws the indeterminate spinner's shape in the given colour.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setLoading(boolean isLoading) {
        // An unchanged state returns early. Since loading starts false, setLoading(false) on a
        // fresh view does nothing.
        if (loading == isLoading) {
            return;
        }
        this.loading = isLoading;
        if (isLoading) {
            progressBar.setVisibility(VISIBLE);
            // super is called so the stored clickListener survives; the override would replace it
            // with null.
            super.setOnClickListener(null);
            setClickable(false);
            setSelected(true);
            setPressed(true);
            setActivated(true);
        } else {
            setActivated(false);
            setSelected(false);
            setPressed(false);
            progressBar.setVisibility(GONE);
            // A non-null listener passed to View.setOnClickListener also makes the view clickable
            // again, undoing setClickable(false).
            super.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        this.clickListener = l;
    }
}
