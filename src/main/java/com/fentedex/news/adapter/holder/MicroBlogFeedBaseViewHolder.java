/*
 * Binds feed rows that show one micro-blog post: initViews finds the shared header, title, tribe,
 * location, read-count and action views once, bindItemContent fills them from the bound
 * ListArticle, and subclasses add their media views plus a source name that every report carries.
 * Taps on the header, tribe row, location row, title or the row itself all go through one onClick
 * switch on view id, which opens other screens and submits click reports. Follow taps go through
 * onFollowClick and FollowManager, and partial rebinds arrive as string payloads in bindPayloads.
 * The bound item is shared mutable state: readMore, isClicked, showFollowTip and
 * publisher.isFollow are written back to it, so rebinding a recycled holder to the same item
 * restores what the user last saw. initViews must run before any bind, because the bind methods
 * dereference the views it finds.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.Location;
import com.fentedex.news.data.MicroBlog;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.follow.homepage.LocationActivity;
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity;
import com.fentedex.news.synolor.SynoLorActivity;
import com.fentedex.news.tribe.TribeHomePageActivity;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment;
import com.fentedex.news.widget.BottomActionView;
import com.fentedex.news.widget.CommentInfoView;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.fentedex.news.widget.ReadMoreTextView;
import com.amazonaws.auth.SplashPoolAndVideoLists;
import com.galviza.news.more.ke.R;
import app.util.DisplayFormatter;
import app.util.TimeFormatter;
import app.util2.AppRuntime;
import config.ConfigManager;
import app.followlist.FeedViewType;

import java.util.ArrayList;
import java.util.List;

public abstract class MicroBlogFeedBaseViewHolder extends BaseViewHolder<ListArticle> implements View.OnClickListener, FollowButton.FollowListener, BottomActionView.ActionListener {
    /**
     * Zero flag value; the photo holder reuses it as its default photo flag.
     */
    public static final int DEFAULT_FLAG = 0;

    public HeaderImageView logoView;
    public ReadMoreTextView titleView;
    public TextView nameView;
    public TextView timeView;
    public TextView roleView;
    public TextView tribeNameView;
    public FollowButton followButton;
    public View labelLayout;
    public BottomActionView actionButtons;
    public ViewGroup authorContainer;
    public ViewGroup tribeContainer;
    public ViewGroup readNumContainer;
    public ViewGroup locationContainer;
    /**
     * Holds both the pin and feature badges; making a ViewStub visible inflates its layout on
     * first use, and later visibility calls go to the inflated layout.
     */
    public ViewStub pinFeatureStub;
    /**
     * Stays null until a pinned item is first bound and the badge is looked up after the stub
     * inflates.
     */
    @Nullable
    public View pinView;
    /**
     * Stays null until a featured item is first bound, in the same way as pinView.
     */
    @Nullable
    public View featureView;

    public TextView followTipView;
    public TextView locationInfoView;
    @Nullable
    public CommentInfoView commentInfoView;

    public MicroBlogFeedBaseViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    // SourceId used in reports
    abstract String getSourceName();

    /**
     * Builds the exposure report with fixed event and position values and the subclass source
     * name. When the post has entries, it adds one fuzzy URL and one picked image URL per
     * MicroBlog, in list order. pickImageUrl is told whether the post has more than one entry.
     * Unlike the photo holder's bind, entries are kept here even when both of their URLs are
     * empty. The method is final, so subclasses only vary the source name.
     */
    @Override
    public final Report.Builder createReportBuilder(ListArticle data) {
        if (titleView instanceof ReadMoreTextView) {
            titleView.isSeeMoreVisible();
        }
        Report.Builder builder = new Report.Builder()
                .setArticleId(data.id)
                .setItemId(data.sid)
                .setTitle(data.title)
                .setEvent("01")
                .setReferrer(getRefer())
                .setChannelId(channelId)
                .setDuration(data.isOffline ? "offline" : null)
                .setSourceId(getSourceName())
                .setPos("4")
                .setDtl(getSpecialCoverageId(data));
        if (data.microblogVOS != null && data.microblogVOS.size() > 0) {
            ArrayList<String> fuzzyUrls = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            for (MicroBlog microBlog : data.microblogVOS) {
                fuzzyUrls.add(microBlog.fuzzyUrl);
                urls.add(AppRuntime.pickImageUrl(microBlog, data.microblogVOS.size() != 1));
            }
            builder.fuzzyUrlList = fuzzyUrls;
            builder.imageUrlList = urls;
        }
        return builder;
    }

    /**
     * Builds the click report that both onClick paths submit. Compared with createReportBuilder,
     * it adds the short link and setDt(0), and has no title or image lists.
     */
    @Override
    public final Report.Builder createClickReportBuilder(ListArticle data) {
        return new Report.Builder()
                .setChannelId(channelId)
                .setItemId(data.sid)
                .setSidUrl(data.shortLink)
                .setDuration(data.isOffline ? "offline" : null)
                .setArticleId(data.id)
                .setPos("4")
                .setReferrer(getRefer())
                .setEvent("10")
                .setDuration(data.isOffline ? "Offline" : "Online")
                .setDt(0)
                .setSourceId(getSourceName())
                .setDtl(getSpecialCoverageId(data));
    }

    /**
     * Finds every shared view and wires its listeners. The title, logo, author block, location row
     * and whole item all share this holder's onClick, which tells them apart by view id. A long
     * press on the title goes to MicroBlogLongClickListener instead. Subclasses call this through
     * super before finding their own views.
     */
    @Override
    public void initViews(@NonNull View view) {
        logoView = view.findViewById(R.id.iv_logo);
        titleView = view.findViewById(R.id.tv_title);
        nameView = view.findViewById(R.id.tv_name);
        timeView = view.findViewById(R.id.tv_time);
        roleView = view.findViewById(R.id.tv_role);
        followButton = view.findViewById(R.id.fb_follow);
        followTipView = view.findViewById(R.id.tv_follow_tip);
        labelLayout = view.findViewById(R.id.ll_label);
        locationInfoView = view.findViewById(R.id.location_info);
        locationContainer = view.findViewById(R.id.location_container);
        actionButtons = view.findViewById(R.id.action_buttons);
        authorContainer = view.findViewById(R.id.view_group_author);
        tribeContainer = view.findViewById(R.id.tribe_ll);
        readNumContainer = view.findViewById(R.id.container_read_num);
        pinFeatureStub = view.findViewById(R.id.container_pin_feature);
        commentInfoView = view.findViewById(R.id.comment_info);

        titleView.setTrimExpandedText("");
        titleView.setOnLongClickListener(new MicroBlogLongClickListener(this));
        titleView.setOnClickListener(this);
        logoView.setOnClickListener(this);
        authorContainer.setOnClickListener(this);
        itemView.setOnClickListener(this);
        followButton.setFollowListener(this);
        actionButtons.addActionListener(this);
        locationContainer.setOnClickListener(this);
    }

    /**
     * Fills the shared views from this.data in sections: badges, publisher header, follow state,
     * tribe, title, location and time, read count, then the action bar and comment block. With
     * null data every section is skipped, except that actionButtons.bindData and
     * commentInfoView.onBind still receive null.
     */
    @Override
    public void bindItemContent() {
        ListArticle data = this.data;
        if (data != null) {
            // Both badges are reset first because the holder is recycled, so a row that was pinned
            // before loses its badge when rebound to an unpinned item. When an item is both top
            // and featured, only the pin shows.
            pinFeatureStub.setVisibility(View.GONE);
            if (pinView != null) {
                pinView.setVisibility(View.GONE);
            }
            if (featureView != null) {
                featureView.setVisibility(View.GONE);
            }
            if (data.isTop) {
                pinFeatureStub.setVisibility(View.VISIBLE);
                pinView = itemView.findViewById(R.id.view_pin);
                pinView.setVisibility(View.VISIBLE);
            } else if (data.isFeatured) {
                pinFeatureStub.setVisibility(View.VISIBLE);
                featureView = itemView.findViewById(R.id.view_feature);
                featureView.setVisibility(View.VISIBLE);
            }
        }
        // The header is filled only when at least one of authorId, name, logo or authorLogo is
        // non-empty. When all four are empty, labelLayout's visibility is not changed here, and
        // the name, logo and role keep whatever they showed before.
        if (data != null && data.publisher != null && !(TextUtils.isEmpty(data.publisher.authorId)
                && TextUtils.isEmpty(data.publisher.name)
                && TextUtils.isEmpty(data.publisher.logo)
                && TextUtils.isEmpty(data.publisher.authorLogo))) {
            labelLayout.setVisibility(View.VISIBLE);
            nameView.setText(data.publisher.name);
            if (!TextUtils.isEmpty(data.publisher.authorLogo)) {
                logoView.setPublisher(data.publisher);
                ImageLoader.load(logoView, data.publisher.authorLogo,
                        null, R.drawable.ic_default, R.drawable.ic_default);
            } else {
                logoView.setImageResource(R.drawable.ic_default);
            }
            // The role badge needs all three: a non-empty identityDisplayName, isVip true, and
            // role equal to 2. For example, a VIP with role 1 gets no badge.
            if (TextUtils.isEmpty(data.publisher.identityDisplayName)
                    || !data.publisher.isVip
                    || data.publisher.role != 2) {
                roleView.setVisibility(View.GONE);
            } else {
                roleView.setText(data.publisher.identityDisplayName);
                roleView.setVisibility(View.VISIBLE);
            }
        }

        // Runs even when data is null; updateFollowState returns at once in that case.
        updateFollowState(data);

        if (data != null) {
            TribeInfo tribeInfo = data.tribeInfo;
            // The tribe row is hidden inside TribeHomePageActivity, and also when there is no
            // tribe or the tribe name is empty. Its click listener is attached at bind time rather
            // than in initViews.
            if (!(activity instanceof TribeHomePageActivity)
                    && tribeInfo != null && !TextUtils.isEmpty(tribeInfo.name)) {
                tribeContainer.setVisibility(View.VISIBLE);
                tribeNameView = itemView.findViewById(R.id.tv_tribe_name);
                View tribeLayout = itemView.findViewById(R.id.tribe_ll);
                if (tribeNameView != null) {
                    tribeNameView.setText(tribeInfo.name);
                }
                tribeLayout.setOnClickListener(this);
            } else {
                tribeContainer.setVisibility(View.GONE);
            }
        }

        if (data != null) {
            String title = data.title;
            if (title == null) {
                title = "";
            }
            // A null title is treated as empty and hides the title view.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                // Items already opened are dimmed to 0.8 alpha; the video-play holder's title
                // alpha is left alone.
                if (!(this instanceof MicroBlogFeedVideoPlayViewHolder)) {
                    if (data.isClicked) {
                        titleView.setAlpha(0.8f);
                    } else {
                        titleView.setAlpha(1f);
                    }
                }
                CharSequence titleSpan = HashTagTextUtils.buildReadMoreHashTagSpannable(activity, channelId, titleView, title, data.hashTag, getRefer(), getSourceName(), data.id, data.sid);
                titleView.setText(HashTagTextUtils.prependSubtitle(data, titleSpan));
                titleView.setVisibility(View.VISIBLE);
                // Restores the expand state that onClick saved in data.readMore, so recycling does
                // not collapse a title the user opened.
                if (data.readMore) {
                    titleView.expand();
                } else {
                    titleView.collapse();
                }
            }
        }

        if (data != null) {
            Location location = data.getLocation();
            if (location == null) {
                locationContainer.setVisibility(View.GONE);
            } else {
                locationContainer.setVisibility(View.VISIBLE);
                locationInfoView.setText(location.getName());
            }
            // The time is formatted on every bind, even when the location row is hidden.
            timeView.setText(TimeFormatter.formatConditionalTime(data.postTime, false, true));
        }

        if (data != null) {
            // The read count shows only when showViewNum is set and viewNum is not negative; a
            // count of zero is still shown.
            if (!data.showViewNum || data.viewNum < 0L) {
                readNumContainer.setVisibility(View.GONE);
            } else {
                readNumContainer.setVisibility(View.VISIBLE);
                TextView readNumView = itemView.findViewById(R.id.tv_read_num);
                if (readNumView != null) {
                    readNumView.setText(DisplayFormatter.formatCountKM(data.viewNum));
                }
            }
        }

        actionButtons.bindData(this.data, getRefer(), activity, channelId);
        actionButtons.setActionParam(this.getSourceName());

        // The comment block gets a new HolderActionClickListener with flag 0 on each bind.
        if (commentInfoView != null) {
            commentInfoView.onBind(activity, channelId, getRefer(), data);
            commentInfoView.setOnCommentClickListener(new HolderActionClickListener(this, 0));
        }
    }

    /**
     * Handles a partial rebind. Only the first payload is read, and it is cast to String, so
     * payloads must be non-empty and start with a String. "follow", "comment_input" and
     * "my_comment" refresh only their own part. Any other string goes to the action bar, with the
     * item cast to ICircle.
     */
    @Override
    public void bindPayloads(int position, AdapterPresenter adapter, List<Object> payloads) {
        super.bindPayloads(position, adapter, payloads);
        String payload = (String) payloads.get(0);
        switch (payload) {
            case "follow":
                updateFollowState(this.data);
                break;
            case "comment_input":
                if (commentInfoView != null) {
                    commentInfoView.showCommentInput(this.data != null && this.data.showCommentInput);
                }
                break;
            case "my_comment":
                if (commentInfoView != null) {
                    commentInfoView.bindMyComment(this.data != null ? this.data.myComment : null);
                }
                break;
            default:
                actionButtons.updateStatus(payload, (ICircle) this.data);
                break;
        }
    }

    /**
     * Shows the follow button only for a publisher that can be followed, has an author id, and is
     * not the signed-in user. When the author is not followed and showFollowTip is set, the tip is
     * shown and a preference records that it was shown. Otherwise a visible tip is hidden and
     * showFollowTip is cleared, so it stays hidden on rebind.
     */
    public final void updateFollowState(ListArticle data) {
        if (data == null) {
            return;
        }
        if (data.publisher == null || !data.publisher.canFollow || TextUtils.isEmpty(data.publisher.authorId)) {
            followButton.setVisibility(View.GONE);
        } else {
            String authorId = data.publisher.authorId;
            // The self check needs both an account and a user object; with no signed-in user, the
            // button shows.
            if (AccountManager.getInstance().getAccount() != null && AccountManager.getInstance().user != null
                    && TextUtils.equals(authorId, AccountManager.getInstance().user.id)) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                followButton.setFollowed(data.publisher.isFollow);
                if (!data.publisher.isFollow && data.showFollowTip && followTipView != null) {
                    followTipView.setVisibility(View.VISIBLE);
                    PreferenceUtils.getPreferences().edit().putBoolean("sp_key_for_you_micro_blog_follow_showed", true).apply();
                } else if (followTipView != null && followTipView.getVisibility() == View.VISIBLE) {
                    followTipView.setVisibility(View.GONE);
                    // Clears the flag on this.data, the holder's bound item, rather than on the
                    // data argument.
                    this.data.showFollowTip = false;
                }
            }
        }
    }

    /**
     * Does nothing when no item is bound. Only the first MicroBlog entry decides whether the
     * default path opens the video list.
     */
    @Override
    public void onClick(View v) {
        ListArticle data = this.data;
        if (data == null) {
            return;
        }
        MicroBlog microBlog = null;
        if (data.microblogVOS != null && data.microblogVOS.size() > 0) {
            microBlog = data.microblogVOS.get(0);
        }
        switch (v.getId()) {
            case R.id.iv_logo:
            case R.id.view_group_author:
                // Header taps do nothing when the adapter is a FeedViewType whose pageType is 8.
                if (adapter instanceof FeedViewType &&
                        ((FeedViewType) adapter).pageType == 8) {
                    return;
                }
                // Reports the header tap with the author id as detail, then opens the author's
                // follow label page with the current follow state.
                if (data.publisher != null) {
                    ReportUtils.report(new Report(new Report.Builder()
                            .setArticleId(this.data.getId())
                            .setChannelId(channelId)
                            .setPos("4")
                            .setItemId(this.data.sid)
                            .setEvent("header")
                            .setSourceId(getSourceName())
                            .setReferrer(getRefer())
                            .setDtl(data.publisher.authorId)));
                    FollowLabelData followLabelData = new FollowLabelData();
                    followLabelData.id = data.publisher.authorId;
                    followLabelData.followType = data.publisher.type;
                    followLabelData.isFollowed = data.publisher.isFollow;

                    FollowLabelRouter.openFollowLabel(activity, followLabelData, getRefer());
                }
                break;
            // Opens the tribe home page, then sends two reports. The first goes through
            // ReportUtils, with the tribe id as article id and position 11. The second goes
            // through ReportHelpers, with the post id as article id and the tribe id as detail.
            case R.id.tribe_ll:
                TribeInfo tribeInfo = data.tribeInfo;
                if (tribeInfo == null) {
                    return;
                }
                TribeHomePageActivity.Launcher.launch(itemView.getContext(), tribeInfo.id);
                Report.Builder tribeTopicExposeReportBuilder = new Report.Builder()
                        .setChannelId(channelId)
                        .setArticleId(tribeInfo.id)
                        .setItemId(data.sid)
                        .setPos("11")
                        .setEvent("open_tribe_page")
                        .setReferrer(getRefer());
                ReportUtils.report(new Report(tribeTopicExposeReportBuilder));

                Report.Builder tribeTopicClickReportBuilder = new Report.Builder()
                        .setArticleId(this.data.id)
                        .setChannelId(channelId)
                        .setItemId(data.sid)
                        .setPos("4")
                        .setEvent("top_tribe")
                        .setSourceId(getSourceName())
                        .setReferrer(getRefer())
                        .setDtl(tribeInfo.id);
                ReportHelpers.submit(tribeTopicClickReportBuilder);
                break;
            case R.id.location_container:
                if (data == null) {
                    return;
                }
                // Location taps on the location screen itself open nothing.
                if (activity instanceof LocationActivity) {
                    return;
                }
                Location location = data.getLocation();
                if (location != null) {
                    LocationActivity.start(activity, location.getId());
                }
                break;
            // With expand_in_list on and a non-video holder, a title tap toggles the title instead
            // of opening the post. A collapsed title that can expand is expanded, one that cannot
            // opens the comment dialog, and an expanded title collapses. data.readMore records the
            // new state for the next bind. Otherwise the case falls through to default.
            case R.id.tv_title:
                if (!(this instanceof MicroBlogFeedVideoViewHolder)
                        && !(this instanceof MicroBlogFeedVideoPlayViewHolder)
                        && ConfigManager.getInstance().isEnabled("expand_in_list")) {
                    if (titleView.readMore) {
                        if (titleView.canExpand()) {
                            titleView.expand();
                            this.data.readMore = true;
                        } else {
                            showCommentDialog();
                        }
                    } else {
                        titleView.collapse();
                        this.data.readMore = false;
                    }
                    ReportHelpers.submit(createClickReportBuilder(data));
                    AnalyticsHelpers.logEvent("feed_list_click", null);
                    // This break sits inside the if, so the fall-through below happens only when
                    // the condition fails.
                    break;
                }
                // otherwise handled like a click on the item itself
            default:
                // Uses the exact negation of the title condition. With expand_in_list on in a
                // non-video holder, a tap on the row body therefore opens nothing and sends no
                // report.
                if ((this instanceof MicroBlogFeedVideoViewHolder)
                        || (this instanceof MicroBlogFeedVideoPlayViewHolder)
                        || !ConfigManager.getInstance().isEnabled("expand_in_list")) {
                    // Marks the item as opened so the next bind keeps the title dimmed.
                    data.isClicked = true;
                    if (!(this instanceof MicroBlogFeedVideoPlayViewHolder)) {
                        titleView.setAlpha(0.8f);
                    }
                    // A short link is tried first. If it does not open, a special coverage page is
                    // shown when one exists and the user is not already on it. Otherwise a post
                    // whose first blog entry is type 2 clears readMore and goes through
                    // SplashPoolAndVideoLists.openVideoListAtArticle, and any other post opens the
                    // detail screen.
                    if (!openShortLink(data)) {
                        if (data.specialCoverageVO != null && !TextUtils.isEmpty(data.specialCoverageVO.getId())
                                && !(activity instanceof SynoLorActivity)) {
                            SynoLorActivity.Launcher.start(activity, data.specialCoverageVO.getId(),
                                    data, getRefer());
                        } else {
                            if (microBlog != null && microBlog.type == 2) {
                                data.readMore = false;
                                SplashPoolAndVideoLists.openVideoListAtArticle(activity, data, getRefer());
                            } else {
                                MicroBlogDetailActivity.launchWithArticle(activity, data, channelId);
                            }
                        }
                    }
                    // The click report goes out whichever screen was opened.
                    ReportHelpers.submit(createClickReportBuilder(data));
                    AnalyticsHelpers.logEvent("feed_list_click", null);
                }
        }
    }

    @Override
    public void hideFollowRecommend() {
        super.hideFollowRecommend();
        tribeContainer.setVisibility(View.GONE);
        readNumContainer.setVisibility(View.GONE);
        labelLayout.setVisibility(View.GONE);
        followButton.setVisibility(View.GONE);
    }

    /**
     * A tap on an already-followed author opens the author's follow label page instead of sending
     * an unfollow. For an author not yet followed, it sends a follow request carrying the
     * publisher's name, logo and type, reports the follow, and then calls loadFollowRecommend. A
     * visible follow tip is hidden first in both cases.
     */
    @Override
    public final void onFollowClick(FollowButton following) {
        // The item is held in a final local so the callbacks update the item they started for,
        // even if the holder is rebound before the request ends.
        final ListArticle data = this.data;
        if (data == null || data.publisher == null || TextUtils.isEmpty(data.publisher.authorId)) {
            return;
        }
        if (followTipView != null && followTipView.getVisibility() == View.VISIBLE) {
            followTipView.setVisibility(View.GONE);
            this.data.showFollowTip = false;
        }
        if (data.publisher.isFollow) {
            followButton.setFollowed(true);
            if (data.publisher != null) {
                FollowLabelData labelData = new FollowLabelData();
                labelData.id = data.publisher.authorId;
                labelData.followType = data.publisher.type;
                labelData.isFollowed = data.publisher.isFollow;
                FollowLabelRouter.openFollowLabel(activity, labelData, getRefer());
            }
        } else {
            FollowLabelData labelData = new FollowLabelData();
            labelData.id = data.publisher.authorId;
            labelData.isFollowed = data.publisher.isFollow;
            labelData.name = labelData.displayName = data.publisher.name;
            labelData.logo = data.publisher.authorLogo;
            labelData.followType = data.publisher.type;
            FollowManager.getInstance().requestFollow(labelData, new FollowManager.FollowCallback() {
                @Override
                public void onResult(boolean isFollow) {
                    data.publisher.isFollow = isFollow;
                    // The result is always written to the item, but the button changes only if the
                    // holder still shows that same item; otherwise the next bind shows the new
                    // state.
                    if (MicroBlogFeedBaseViewHolder.this.data == data) {
                        followButton.setFollowed(isFollow);
                    }
                }

                @Override
                public void onError() {
                    // Resets the button to the item's isFollow, which this callback does not
                    // change.
                    if (MicroBlogFeedBaseViewHolder.this.data == data) {
                        followButton.setFollowed(data.publisher.isFollow);
                    }
                }
            });
            ReportUtils.report(new Report(new Report.Builder()
                    .setArticleId(data.id)
                    .setChannelId(channelId)
                    .setPos("4")
                    .setItemId(data.sid)
                    .setEvent("follow")
                    .setDuration(data.isOffline() ? "offline" : null)
                    .setReferrer(getRefer())));
            // Passes true when the tapped button does not show as followed at this point.
            loadFollowRecommend(!following.isFollowed());
        }
    }

    @Override
    public final void onChannelIdChanged(String channelId) {
        Report.Builder builder = new Report.Builder()
                .setArticleId(data.id)
                .setChannelId(this.channelId)
                .setPos("4")
                .setItemId(data.sid)
                .setEvent("hashtag")
                .setSourceId(getSourceName())
                .setReferrer(getRefer())
                .setDtl(channelId);
        ReportHelpers.submit(builder);
    }

    @Override
    public boolean showCommentDialog() {
        if (data != null && activity != null) {
            CommnetListDialogFragment.newInstance((ICircle) data, true, "TAG_MICRO_BLOG").show(activity.getSupportFragmentManager(), "");
        }
        return false;
    }
}
