/*
 * Shows the comment list dialog for a podcast audio holder's data when the bottom action bar asks
 * for comments. The data must be an ICircle and the activity non-null, and the callback always
 * returns false.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.circle.ICircle;
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment;
import com.fentedex.news.widget.BottomActionView;

public final class PodcastCommentActionListener implements BottomActionView.ActionListener {
    public final PodcastAudioBigViewHolder holder;

    public PodcastCommentActionListener(PodcastAudioBigViewHolder podcastAudioBigViewHolder) {
        this.holder = podcastAudioBigViewHolder;
    }

    @Override
    public boolean showCommentDialog() {
        CommnetListDialogFragment.newInstance((ICircle) this.holder.data,
                true, "").show(this.holder.activity.getSupportFragmentManager(), "");
        return false;
    }
}
