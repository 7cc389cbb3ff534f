/*
 * Per-frame listener on a ValueAnimator that sets the option's progress bar and percent label to
 * the same animated share.
 */
package com.fentedex.news.adapter;

import android.animation.ValueAnimator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Fills a vote option's result bar (type 0): each animation frame sets the bar and the percent
 * text, formatted as on a bound result row, to the animated share.
 */
public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final VoteOptionAdapter.VoteViewholder holder;
    public final int type;

    public ProgressAnimatorListener(VoteOptionAdapter.VoteViewholder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Float values, as ValueAnimator.ofFloat does;
        // an int animator fails here.
        float percent = (Float) animation.getAnimatedValue();
        holder.progressView.setProgress(percent);
        // The "0%" pattern multiplies by 100 and rounds to a whole number, so 0.456 shows as
        // "46%"; Locale.US symbols keep the digits and percent sign the same whatever the device
        // locale.
        holder.percentView.setText(new DecimalFormat("0%", DecimalFormatSymbols.getInstance(Locale.US)).format(percent));
    }
}
