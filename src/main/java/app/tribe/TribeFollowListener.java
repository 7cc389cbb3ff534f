/*
 * Follow-button handler for a tribe card: a tribe that is already followed opens its page, and
 * otherwise the handler toggles membership and submits a join report tagged with the holder's
 * source channel.
 */
package app.tribe;

import androidx.core.os.ReportHelpers;

import com.fentedex.common.report.Report;
import com.fentedex.news.tribe.TribeManager;
import com.fentedex.news.tribe.adapter.TribesForYouAdapter;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.widget.FollowButton;

public final class TribeFollowListener implements FollowButton.FollowListener {
    public final TribeInfo info;
    public final TribesForYouAdapter.MyViewHolder holder;

    @Override
    public final void onFollowClick(FollowButton followButton) {
        boolean isFollowed = followButton.isFollowed();
        // On an already-followed button, the followed state is set again and the tribe page opens
        // instead of leaving the tribe.
        if (isFollowed) {
            followButton.setFollowed(true);
            holder.openTribePage(info);
            return;
        }
        // The membership toggle is passed a null second argument, and the report is built right
        // after the call without waiting for any result from it.
        TribeManager.toggleJoin(info, null);
        Report.Builder value = new Report.Builder();
        value.channelId = holder.source;
        value.itemId = info.id;
        value.sourceType = "11";
        value.action = "join";
        value.referrer = "tribes_for_you";
        ReportHelpers.submit(value);
    }

    public TribeFollowListener(TribesForYouAdapter.MyViewHolder myViewHolder, TribeInfo tribeInfo) {
        this.holder = myViewHolder;
        this.info = tribeInfo;
    }
}
