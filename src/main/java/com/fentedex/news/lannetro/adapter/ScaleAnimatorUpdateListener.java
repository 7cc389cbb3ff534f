/*
 * Applies an animator's current value as an equal X and Y scale on the holder's share icon. The
 * cast requires a float-valued animator.
 */
package com.fentedex.news.lannetro.adapter;

import android.animation.ValueAnimator;

public final class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LannetroViewHolder holder;

    public ScaleAnimatorUpdateListener(LannetroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        holder.shareIcon.setScaleX(animatedValue);
        holder.shareIcon.setScaleY(animatedValue);
    }
}
