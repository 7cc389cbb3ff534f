/*
 * Puts the headline container back to zero X rotation when its flip animation is cancelled, so it
 * is not left turned partway.
 */
package com.fentedex.news.adapter.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ResetRotationListener extends AnimatorListenerAdapter {

    final HeadlineSmallPicHolder holder;

    ResetRotationListener(HeadlineSmallPicHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        holder.rotateContainer.setRotationX(0);
    }

}
