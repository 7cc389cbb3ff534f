/*
 * Deferred removal of a recommended-follow card that works on the holder's owning adapter: it
 * drops the card's entry from followLabels, notifies a single removal, and calls the listener when
 * that empties the list.
 */
package com.fentedex.news.adapter;

/**
 * Runs after a recommended account was reported as unwanted (type 0): its card leaves the list,
 * and the list's listener hears when no card is left.
 */
public final class TitleLongClickListener implements Runnable {
    public final FollowRecommendListAdapter.FollowViewHolder holder;
    public final int type;

    public TitleLongClickListener(FollowRecommendListAdapter.FollowViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void run() {
        FollowRecommendListAdapter adapter = holder.owner;
        int position = holder.getAdapterPosition();
        // The position is read when the task runs, not when it was created; NO_POSITION (-1), a
        // missing list or an index past the end makes the task a no-op.
        if (position < 0 || adapter.followLabels == null || position >= adapter.followLabels.size()) {
            return;
        }
        adapter.followLabels.remove(position);
        adapter.notifyItemRemoved(position);
        // This is checked after the removal, so the listener fires only when this removal empties
        // the list and a listener is set.
        if (adapter.followLabels.isEmpty() && adapter.listener != null) {
            adapter.listener.onEmptyAction();
        }
    }
}
