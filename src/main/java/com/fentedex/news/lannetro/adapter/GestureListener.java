/*
 * Turns touches on one video item into actions on its LannetroViewHolder: a double tap likes it,
 * touches in quick succession show a like animation, and a confirmed single tap toggles pause. The
 * repeat window uses LikeAnimationHelper.lastAnimTime, a static value shared by every instance.
 */
package com.fentedex.news.lannetro.adapter;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.like.animation.LikeAnimationHelper;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public final LannetroViewHolder holder;

    public GestureListener(LannetroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Double tap only likes and never unlikes, so an item that is already liked is left as it
        // is.
        if (!holder.likeButton.isLiked()) {
            holder.likeButton.onClick(holder.likeButton);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // A second touch within 400 ms of the previous one counts as a quick repeat
        boolean isQuickRepeat;
        if (Math.abs(uptimeMillis - LikeAnimationHelper.lastAnimTime) < 400L) {
            isQuickRepeat = true;
        } else {
            // The timestamp only moves on a touch that is not a repeat. With taps at 0, 300 and
            // 600 ms, the second tap animates and the third starts a new window.
            LikeAnimationHelper.lastAnimTime = uptimeMillis;
            isQuickRepeat = false;
        }
        if (isQuickRepeat) {
            LikeAnimationHelper.showLikeAnimation(e, (ViewGroup) holder.itemView);
            return true;
        }
        return super.onDown(e);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Pause icon visibility serves as the paused state: a gone icon means playing.
        if (holder.pauseIcon.getVisibility() == View.GONE) {
            holder.pauseIcon.setVisibility(View.VISIBLE);
            holder.player.pausePlayback();
        } else {
            holder.pauseIcon.setVisibility(View.GONE);
            holder.player.startPlayback();
        }
        return super.onSingleTapConfirmed(e);
    }
}
