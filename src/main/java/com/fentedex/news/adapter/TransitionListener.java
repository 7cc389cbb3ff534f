/*
 * Transition callbacks for a vote option row. Only end and cancel act, and both set the button's
 * alpha to 0, so the button disappears even when the transition is interrupted. Only alpha
 * changes: the button keeps its place in the layout.
 */
package com.fentedex.news.adapter;

import android.transition.Transition;

/**
 * Follows the bounds change of a vote option moving to its result layout: once it ends, the vote
 * button is hidden, as on a row bound with a closed vote.
 */
public final class TransitionListener implements Transition.TransitionListener {
    public final VoteOptionAdapter.VoteViewholder holder;

    public TransitionListener(VoteOptionAdapter.VoteViewholder holder) {
        this.holder = holder;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        holder.button.setAlpha(0);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        holder.button.setAlpha(0);
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
