/*
 * Wraps the inflated ProgressButtonStroke in a horizontal layout and adds a one-second countdown
 * to it. startCountdown disables the inner button, shows the remaining seconds and posts this
 * Runnable on it. Each run() counts one second down and posts itself again until the count reaches
 * zero, then shows the resend_code text and enables the button. Detaching removes any pending
 * tick.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.util.DisplayFormatter;
import com.galviza.news.more.ke.R;

/**
 * 带有倒计时效果的Button
 */
public class CountdownButton extends LinearLayout implements Runnable {
    
    /**
     * Delay between ticks in milliseconds, so each run() accounts for one second.
     */
    private static final long INTERVAL = 1000;
    
    private ProgressButtonStroke mButton;
    
    /**
     * Remaining seconds; set by startCountdown and decremented only in run().
     */
    private int mSecondsLeft;
    
    public CountdownButton(Context context) {
        super(context);
        init();
    }
    
    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.resend_button, this);
        mButton = findViewById(R.id.countdown);
        mButton.setBackgroundDrawableResource(R.drawable.bg_join_button);
        mButton.setTextColor(Color.WHITE);
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticks are posted on mButton, not on this layout, so they must be removed from mButton or
        // run() could still fire after detach.
        mButton.removeCallbacks(this);
    }
    
    @Override
    public void run() {
        // Example: startCountdown(3) shows 3, the first tick shows 2 and the second shows 1. The
        // third tick reaches 0, restores the resend text and does not post again.
        mSecondsLeft--;
        if (mSecondsLeft == 0) {
            mButton.setText(getResources().getString(R.string.resend_code));
            mButton.setEnabled(true);
        }
        else {
            String countdownHint = DisplayFormatter.getFormattedString(getContext(), R.string.countdown, mSecondsLeft);
            mButton.setText(countdownHint);
            mButton.postDelayed(this, INTERVAL);
        }
    }
    
    public void startCountdown(int seconds) {
        // Zero skips the countdown: it clears loading and enables the button, leaving the current
        // text unchanged.
        if (seconds == 0) {
            mButton.setLoading(false);
            mButton.setEnabled(true);
        }
        else {
            String countdownHint = DisplayFormatter.getFormattedString(getContext(), R.string.countdown, seconds);
            mButton.setText(countdownHint);
            mButton.setEnabled(false);
            mSecondsLeft = seconds;
            // The first decrement happens one INTERVAL later, so the starting value stays visible
            // for a full second.
            mButton.postDelayed(this, INTERVAL);
        }
    }
    
    public void setText(int id) {
        mButton.setText(id);
    }
    
    public void stopLoading() {
        mButton.setLoading(false);
    }
    
    public void startLoading() {
        mButton.setLoading(true);
    }
    
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Clicks go to the inner button, which is the view the countdown enables and disables.
        mButton.setOnClickListener(l);
    }
}
