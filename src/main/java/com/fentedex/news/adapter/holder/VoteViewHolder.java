/*
 * Binds a poll card: publisher header with follow button, a title with a status suffix, a list of
 * options with vote shares, plus action buttons and comment info. bindItemContent does the full
 * bind, caches the poll's option list in options and computes each option's share. bindPayloads
 * later applies partial updates, either merging a VoteData snapshot into those cached options and
 * notifying each option row, or routing string payloads to the follow button, comment area or
 * action buttons. Tapping an option either sends a vote through the shared VoteManager or reports
 * and opens the poll's detail.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import voting.VoteManager;
import app.util.TimeFormatter;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.VoteOptionAdapter;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.vote.activity.VoteDetailActivity;
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment;
import com.fentedex.news.widget.BottomActionView;
import com.fentedex.news.widget.CommentInfoView;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.galviza.news.more.ke.R;

import java.math.BigDecimal;
import java.util.List;

public class VoteViewHolder extends BaseViewHolder<ListArticle> implements VoteOptionAdapter.OnOptionClickListener, View.OnClickListener, BottomActionView.ActionListener {

    public static final int NO_INDEX = 0;

    public RecyclerView optionList;
    public TextView title;
    public HeaderImageView logo;
    public TextView name;
    public TextView time;
    public TextView role;
    public FollowButton followButton;
    public BottomActionView actionButtons;
    /**
     * Set from data.voteVO in bindItemContent; bindPayloads updates these same objects in place,
     * so a VoteData payload needs a prior full bind.
     */
    public List<VoteData.OptionsBean> options;
    public CommentInfoView commentInfo;

    public VoteViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View view) {
        logo = view.findViewById(R.id.iv_logo);
        name = view.findViewById(R.id.tv_name);
        time = view.findViewById(R.id.tv_time);
        role = view.findViewById(R.id.tv_role);
        followButton = view.findViewById(R.id.fb_follow);
        title = view.findViewById(R.id.title);
        optionList = view.findViewById(R.id.ry_vote_option);
        actionButtons = itemView.findViewById(R.id.action_buttons);
        commentInfo = itemView.findViewById(R.id.comment_info);
        actionButtons.addActionListener(this);
    }

    @Override
    public final void bindPayloads(int position, @NonNull AdapterPresenter adapterClicks, List<Object> payloads) {
        // The base class sees the payloads first; with an empty list this method does nothing
        // more.
        super.bindPayloads(position, adapterClicks, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        // Only the first payload is used, and its type chooses between a poll update and a named
        // UI update.
        Object payload = payloads.get(0);
        if (payload instanceof VoteData) {
            VoteData minVoteVO = (VoteData) payload;
            VoteData myVoteVO = data.voteVO;
            // Voted flag, status and selected option id are copied onto the bound poll so that a
            // later full bind shows the same state.
            myVoteVO.setIsVoted(minVoteVO.isIsVoted());
            myVoteVO.setStatus(minVoteVO.getStatus());
            myVoteVO.setSelectId(minVoteVO.getSelectId());

            // Counts are matched by option id, e.g. an update carrying only option "b" changes
            // only b's count; options absent from the update keep their old count.
            for (int index = 0; index < options.size(); index++) {
                VoteData.OptionsBean option = options.get(index);
                List<VoteData.OptionsBean> newOptions = minVoteVO.getOptions();
                if (newOptions != null) {
                    for (VoteData.OptionsBean minOption : newOptions) {
                        if (TextUtils.equals(option.getOptionId(), minOption.getOptionId())) {
                            option.setCount(minOption.getCount());
                        }
                    }
                }
            }
            int optionsCount = 0;
            if (options != null) {
                for (VoteData.OptionsBean option : options) {
                    optionsCount += option.getCount();
                }
            }

            // Same share rule as in bindItemContent, except that the last option's remainder is
            // clamped at 0, so rounding of the earlier shares cannot make it negative.
            float percent = 1f;
            for (int i = 0; i < options.size(); i++) {
                VoteData.OptionsBean optionsBean = options.get(i);
                optionsBean.isSelected = TextUtils.equals(optionsBean.getOptionId(), minVoteVO.getSelectId());
                optionsBean.isVoted = minVoteVO.isIsVoted();
                optionsBean.canVoted = !minVoteVO.isIsVoted() && 2 != minVoteVO.getStatus();
                if (i == options.size() - 1) {
                    optionsBean.percent = percent < 0.0f ? 0.0f : percent;
                } else {
                    float optionPercent = optionsCount == 0 ? 0.0f : optionsBean.getCount() * 1f / optionsCount;
                    optionPercent = new BigDecimal(optionPercent).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    percent -= optionPercent;
                    optionsBean.percent = optionPercent;
                }
            }

            // The title suffix follows the new state: status 1 with no vote yet adds tap_vote,
            // status 2 adds vote_end, and anything else shows the bare title.
            if (1 == minVoteVO.getStatus() && !minVoteVO.isIsVoted()) {
                title.setText(String.format("%s(%s)", myVoteVO.getTitle(), title.getResources().getString(R.string.tap_vote)));
            } else if (2 == minVoteVO.getStatus()) {
                title.setText(String.format("%s(%s)", myVoteVO.getTitle(), title.getResources().getString(R.string.vote_end)));
            } else {
                title.setText(myVoteVO.getTitle());
            }
            RecyclerView.Adapter adapter = optionList.getAdapter();
            if (adapter != null)
                for (int i = 0; i < options.size(); i++) {
                    // Each row is notified with its option as payload instead of the adapter being
                    // replaced, so the list keeps its views.
                    adapter.notifyItemChanged(i, options.get(i));
                }
        }

        if (payload instanceof String) {
            // Named updates: "follow" rebinds the follow button from the poll's publisher, the two
            // comment keys refresh the comment area, and every other string goes to the action
            // buttons with the item cast to ICircle.
            switch ((String) payload) {
                case "follow":
                    bindPublisher(data.voteVO.getPublisher());
                    break;
                case "comment_input":
                    commentInfo.showCommentInput(data != null && data.showCommentInput);
                    break;
                case "my_comment":
                    commentInfo.bindMyComment(data != null ? data.myComment : null);
                    break;
                default:
                    actionButtons.updateStatus((String) payload, (ICircle) data);
                    break;
            }
        }
    }

    @Override
    public final void bindItemContent() {
        VoteData voteVO = data.voteVO;
        // A card without poll data is not bound at all.
        if (null == voteVO) {
            return;
        }
        actionButtons.bindData(voteVO, getRefer(), activity, channelId);

        commentInfo.onBind(activity, channelId, getRefer(), data);
        // Comment taps and row taps are routed through listener objects that hold this holder.
        commentInfo.setOnCommentClickListener(new HolderActionClickListener(this, 1));
        itemView.setOnClickListener(new VoteClickListener(this));

        ListArticle articleData = data;
        followButton.setVisibility(View.VISIBLE);
        // The default icon is set before the publisher logo is loaded, so a recycled view starts
        // from it rather than from the previous publisher's image.
        logo.setImageResource(R.drawable.ic_follow_default);
        logo.setPublisher(articleData.publisher);
        ImageLoader.load(logo, articleData.publisher.logo, null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        name.setText(articleData.publisher.name);
        time.setText(TimeFormatter.formatConditionalTime(data.postTime, false, true));
        // The role label appears only for a VIP publisher with role 2 and a non-empty identity
        // name; in every other case it is hidden.
        if (role != null && !TextUtils.isEmpty(articleData.publisher.identityDisplayName) &&
            articleData.publisher.isVip && 2 == articleData.publisher.role) {
            role.setText(articleData.publisher.identityDisplayName);
            role.setVisibility(View.VISIBLE);
        } else {
            role.setVisibility(View.GONE);
        }

        // May hide the follow button made visible above, when the poll's publisher cannot be
        // followed or has no author id; a null publisher leaves it visible.
        bindPublisher(voteVO.getPublisher());

        if (1 == voteVO.getStatus() && !voteVO.isIsVoted()) {
            title.setText(String.format("%s(%s)", voteVO.getTitle(), title.getResources().getString(R.string.tap_vote)));
        } else if (2 == voteVO.getStatus()) {
            title.setText(String.format("%s(%s)", voteVO.getTitle(), title.getResources().getString(R.string.vote_end)));
        } else {
            title.setText(voteVO.getTitle());
        }
        options = voteVO.getOptions();
        int optionsCount = 0;
        if (options != null) {
            for (VoteData.OptionsBean option : options) {
                optionsCount += option.getCount();
            }
        }

        // Shares are rounded to two places and the last option takes what remains of 1. Example
        // with counts 1, 1, 1: total 3, the first gets 0.33 leaving 0.67, the second 0.33 leaving
        // 0.34, and the last 0.34. With no votes at all every earlier share is 0 and the last
        // keeps 1.
        float percent = 1f;
        // Like the summing step above, this loop skips a poll whose option list is null.
        for (int i = 0; options != null && i < options.size(); i++) {
            VoteData.OptionsBean optionsBean = options.get(i);
            optionsBean.isSelected = TextUtils.equals(optionsBean.getOptionId(), voteVO.getSelectId());
            optionsBean.isVoted = voteVO.isIsVoted();
            optionsBean.canVoted = !voteVO.isIsVoted() && 2 != voteVO.getStatus();
            if (i == options.size() - 1) {
                optionsBean.percent = percent;
            } else {

                float optionPercent = optionsCount == 0 ? 0.0f : optionsBean.getCount() * 1f / optionsCount;
                optionPercent = new BigDecimal(optionPercent).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                percent -= optionPercent;
                optionsBean.percent = optionPercent;
            }
        }
        // A new adapter is built on each full bind over the cached options, and its listener is
        // set to this holder so option taps reach onOptionClick.
        VoteOptionAdapter adapter = new VoteOptionAdapter(voteVO.isIsVoted(), activity, fragment, options);
        optionList.setFocusable(false);
        // The option list neither takes focus nor nested-scrolls, which leaves scrolling to the
        // surrounding feed.
        optionList.setNestedScrollingEnabled(false);
        optionList.setAdapter(adapter);
        adapter.listener = this;
    }

    @Override
    public final void onClick(View view) {

    }

    @Override
    public final boolean showCommentDialog() {
        if (data != null) {
            CommnetListDialogFragment.newInstance((ICircle) data, true, "").show(activity.getSupportFragmentManager(), "");
        }
        return false;
    }

    public final void bindPublisher(final ArticleSource publisher) {
        if (null == publisher) {
            return;
        }
        // The button is shown only for a followable publisher with an author id. An already
        // followed publisher gets no click listener; otherwise a tap builds a FollowLabelData from
        // the publisher and sends a follow request.
        if (publisher.canFollow && !TextUtils.isEmpty(publisher.authorId)) {
            followButton.setVisibility(View.VISIBLE);
            boolean followed = publisher.isFollow;
            if (followed) {
                followButton.setOnClickListener(null);
            } else {
                followButton.setFollowListener(button -> {
                    FollowLabelData data = new FollowLabelData();
                    data.id = publisher.authorId;
                    data.isFollowed = publisher.isFollow;
                    data.name = publisher.name;
                    data.displayName = publisher.name;
                    data.logo = publisher.authorLogo;
                    data.followType = "Audio";

                    FollowManager.getInstance().requestFollow(data, new FollowManager.FollowCallback() {
                        @Override
                        public void onResult(boolean newStatus) {
                            //改变数据状态
                            publisher.isFollow = newStatus;
                            button.setFollowed(newStatus);
                        }

                        @Override
                        public void onError() {
                            // On failure the button is reset to the publisher's stored follow
                            // state.
                            button.setFollowed(publisher.isFollow);
                        }
                    });
                    // follow is read from the button right after the request is sent, not from the
                    // callback's result, and is passed to loadFollowRecommend.
                    boolean follow = !button.isFollowed();
                    loadFollowRecommend(follow);
                });
            }
            // Runs for both followed and unfollowed publishers, so a recycled button always shows
            // this publisher's state.
            followButton.setFollowed(followed);
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    public final void openVoteDetail(VoteData hotVoteVO) {
        // Builds a report from the poll id, list id, article sid and short link, and submits it
        // before navigating.
        Report.Builder builder = new Report.Builder();
        builder.newsTitle = hotVoteVO.getId();
        builder.channelId = channelId;
        ListArticle articleData = data;
        builder.listId = articleData.id;
        builder.articleId = articleData.sid;
        builder.shortLink = articleData.shortLink;
        boolean isOffline = articleData.isOffline;
        builder.newsFrom = isOffline ? "offline" : null;
        builder.newsSource = "10";
        builder.zone = "10";
        builder.newsFrom = isOffline ? "Offline" : "Online";
        builder.refer = getRefer();
        androidx.core.os.ReportHelpers.submit(builder);
        // The article's short link is tried first; only when openShortLink returns false does
        // VoteDetailActivity open with the poll id.
        if (!openShortLink(data)) {
            VoteDetailActivity.start(activity, hotVoteVO.getId());
        }
    }

    @Override
    public final void onOptionClick(VoteData.OptionsBean optionsBean) {
        VoteData minVoteVO = data.voteVO;
        if (null == minVoteVO) {
            return;
        }
        // canVoted was set during binding: it is false after voting or for status 2, and in that
        // case the tap opens the detail instead.
        if (optionsBean.canVoted) {
            // lazily create the shared vote manager
            if (VoteManager.instance == null) {
                synchronized (VoteManager.class) {
                    if (VoteManager.instance == null) {
                        VoteManager.instance = new VoteManager();
                    }
                }
            }
            VoteManager.instance.vote(minVoteVO.getId(), optionsBean.getOptionId());
        } else {
            openVoteDetail(minVoteVO);
        }
    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle data) {
        Report.Builder builder = new Report.Builder();
        builder.newsTitle = data.title;
        builder.articleId = data.sid;
        builder.newsFrom = data.isOffline ? "offline" : null;
        builder.channelId = channelId;
        builder.listId = this.data.id;
        builder.spotlight = BaseViewHolder.getSpecialCoverageId(data);
        builder.newsSource = "10";
        builder.zone = "01";
        builder.refer = getRefer();
        return builder;
    }
}
