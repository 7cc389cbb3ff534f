/*
 * Swaps the holder's share icon to an alternate drawable while an animation runs and puts the
 * usual icon back afterwards.
 */
package com.fentedex.news.lannetro.adapter;

import android.animation.Animator;
import android.widget.ImageView;

import com.galviza.news.more.ke.R;

public final class ShareAnimatorListener implements Animator.AnimatorListener {
    public final LannetroViewHolder holder;

    public ShareAnimatorListener(LannetroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.shareIcon.setImageResource(R.drawable.share_whatsapp);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // End and cancel both reset the scale to 1 and restore ic_icon_share. An interrupted
        // animation therefore leaves the icon at normal size, undoing the scaling applied by
        // ScaleAnimatorUpdateListener.
        ImageView shareIcon = holder.shareIcon;
        shareIcon.setScaleX(1.0f);
        shareIcon.setScaleY(1.0f);
        shareIcon.setImageResource(R.drawable.ic_icon_share);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ImageView shareIcon = holder.shareIcon;
        shareIcon.setScaleX(1.0f);
        shareIcon.setScaleY(1.0f);
        shareIcon.setImageResource(R.drawable.ic_icon_share);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
