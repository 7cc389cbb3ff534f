/*
 * Turns taps on a full-screen video page into player actions. A double tap plays the like
 * animation at the touch point and likes the item if it is not yet liked. A confirmed single tap
 * toggles play and pause: on pause it schedules the controls to hide, and on resume it notifies
 * the holder. onDown returns true so the detector keeps tracking the gesture and can report taps.
 */
package com.fentedex.news.video.adapter;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.like.animation.LikeAnimationHelper;

import com.like.LikeButton;

public final class HolderGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final FullScreenVideoHolder holder;

    public HolderGestureListener(FullScreenVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.e("GestureDetector", "onDoubleTap " + e.getAction());
        LikeAnimationHelper.showLikeAnimation(e, (ViewGroup) this.holder.itemView);
        // Only an unliked button is clicked, so repeated double taps never undo a like.
        if (!holder.binding.likeButton.isLiked()) {
            LikeButton likeButton = holder.binding.likeButton;
            likeButton.onClick(likeButton);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.e("GestureDetector", "onSingleTapConfirmed " + e.getAction());
        if (holder.binding.playView.isPlaying()) {
            //正在播放时，暂停视频
            holder.binding.playView.pause();
            holder.scheduleHideControls(true, true);
        } else {
            //视频暂停时，继续播放视频
            holder.binding.playView.play();
            holder.onResumeClicked();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.e("GestureDetector", "onDown " + e.getAction());
        return true;
    }
}
