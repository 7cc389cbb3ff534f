/*
 * On click, opens the vote detail for the holder's vote data. It does nothing when the item has no
 * vote.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import com.fentedex.news.data.VoteData;

public final class VoteClickListener implements View.OnClickListener {
    public final VoteViewHolder holder;

    public VoteClickListener(VoteViewHolder voteViewHolder) {
        this.holder = voteViewHolder;
    }

    @Override
    public void onClick(View view) {
        VoteData voteVO = this.holder.data.voteVO;
        if (voteVO == null) {
            return;
        }
        int i10 = VoteViewHolder.NO_INDEX;
        this.holder.openVoteDetail(voteVO);
    }
}
