/*
 * Click handler whose type selects one of two navigations: type 0 opens the follow-label page for
 * a tribe ranking entry, and any other type opens the topic homepage for a vote page's related
 * topic.
 */
package app.tribe;

import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.RelatedTopicsBean;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity;
import com.fentedex.news.tribe.adapter.TribeRankingAdapter;
import com.fentedex.news.tribe.data.TribeRankInfo;
import com.fentedex.news.vote.fragment.VoteDetailFragment;

public final class RankClickListener implements View.OnClickListener {
    public final Parcelable extra;
    public final Object target;
    public final int type;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        switch (type) {
            case 0:
                TribeRankingAdapter.ViewHolder viewHolder = (TribeRankingAdapter.ViewHolder) target;
                TribeRankInfo tribeRankInfo = (TribeRankInfo) extra;
                // With no ranking info attached, the click does nothing.
                if (tribeRankInfo != null) {
                    // Only id and followType are copied into the FollowLabelData handed to the
                    // router.
                    FollowLabelData followLabelData = new FollowLabelData();
                    followLabelData.id = tribeRankInfo.id;
                    followLabelData.followType = tribeRankInfo.followType;
                    FollowLabelRouter.openFollowLabel(viewHolder.itemView.getContext(), followLabelData, "tribe_fame");
                    return;
                }
                return;
            default:
                // Every non-zero type lands here, so target must be a VoteDetailFragment and extra
                // a RelatedTopicsBean.
                VoteDetailFragment voteDetailFragment = (VoteDetailFragment) target;
                RelatedTopicsBean relatedTopicsBean = (RelatedTopicsBean) extra;
                FragmentActivity requireActivity = voteDetailFragment.getActivity();
                String topicId = relatedTopicsBean.getTopicId();
                NewsTopicHomepageActivity.Navigator.start(requireActivity, topicId, "vote_page");
                return;
        }
    }

    /**
     * The argument order is target, extra, type, which differs from the order in which the fields
     * are declared.
     */
    public RankClickListener(Object obj, Parcelable parcelable, int type) {
        this.type = type;
        this.target = obj;
        this.extra = parcelable;
    }
}
