/*
 * Base view holder for micro-blog list items. The constructor finds the child views and registers
 * the holder as the click and follow listener. bindData then fills the publisher label, follow
 * button, title and exposure report from a ListArticle. The hosting fragment changes the
 * behaviour: in saved and history lists the follow button is hidden, the divider shows, and click
 * and exposure reports carry a referrer. The article and selectMode fields written by bindData are
 * shared state that onClick, onFollowClick and toggleChecked read later.
 */
package com.fentedex.news.microblog.adpter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.holder.HashTagTextUtils;
import com.fentedex.news.adapter.holder.SaveOrHistoryViewHolder;
import com.fentedex.news.config.Config;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListHistory;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.history.HistoryAdapter;
import com.fentedex.news.history.HistoryFragment;
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity;
import com.fentedex.news.saved.SavedFragment;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout;
import com.galviza.news.more.ke.R;

import selection.HistorySelectionListener;

import app.util.TimeFormatter;

/**
 * 微博栏目所有Item的基类
 */
public abstract class MicroBlogViewHolder extends SaveOrHistoryViewHolder implements View.OnClickListener, FollowButton.FollowListener {

    /**
     * Assigned from outside the holder; toggleChecked only notifies the history fragment when this
     * is non-null.
     */
    public ListSelectionListener listener;
    public View labelView;
    public HeaderImageView logoView;
    public TextView nameView;
    public TextView timeView;
    public FollowButton followButton;
    public TextView roleView;
    public TextView titleView;
    public ViewGroup authorGroup;
    public View divider;
    /**
     * Item from the latest bindData call; follow callbacks compare it by identity to tell whether
     * the holder has since been rebound to a different article.
     */
    public ListArticle article;
    //视图
    public CheckBox checkBox;
    public View rightGap;
    public final Fragment fragment;
    public final FragmentActivity activity;
    /**
     * Copied from each bindData call; while true, every click only toggles the checkbox.
     */
    public boolean selectMode = false;

    /**
     * fragment and activity are assigned before initViews because initViews checks the fragment
     * type to decide whether to show the divider.
     */
    public MicroBlogViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.activity = activity;
        initViews(itemView);
    }

    /**
     * Returns "refer_saved" or "refer_history" for those hosts and null for any other fragment; a
     * null result is what switches off the click and exposure reports below.
     */
    public final String getReferSource() {
        String referSource = null;
        if (fragment instanceof SavedFragment) {
            referSource = "refer_saved";
        }
        if (fragment instanceof HistoryFragment) {
            referSource = "refer_history";
        }
        return referSource;
    }

    /**
     * Binding by position is a no-op; content arrives through bindData instead, and final stops
     * subclasses from adding it here.
     */
    @Override
    public final void bindItem(int pos) {

    }

    /**
     * Used as actionParam in every report and as the source for hashtag links; it is not final, so
     * a subclass can replace the label.
     */
    public String getReportSource() {
        return "micro_blog_image";
    }

    public void bindData(ListArticle article, boolean selectMode, boolean selected) {
        this.selectMode = selectMode;

        this.article = article;
        int year = Config.retryCount;

        // The checkbox and the right gap swap places, so exactly one of them is visible in either
        // mode.
        if (selectMode) {
            checkBox.setChecked(selected);
            checkBox.setVisibility(View.VISIBLE);
            rightGap.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            rightGap.setVisibility(View.VISIBLE);
        }

        //logo&name&time
        if (article != null) {
            // A null publisher hides the whole label row; name, logo, time and role are only
            // refreshed when a publisher exists.
            if (article.publisher != null) {
                labelView.setVisibility(View.VISIBLE);
                nameView.setText(article.publisher.name);
                // An empty logo URL shows the default drawable directly; the same drawable also
                // serves as placeholder and error image while loading.
                if (!TextUtils.isEmpty(article.publisher.authorLogo)) {
                    ImageLoader.loadImageWithPlaceholders(logoView.getContext(), article.publisher.authorLogo, logoView, R.drawable.ic_default, R.drawable.ic_default);
                } else {
                    logoView.setImageResource(R.drawable.ic_default);
                }
                timeView.setText(TimeFormatter.formatTimeAgoOrDate(article.postTime));
                // The role badge needs a non-empty display name, VIP status and role 2 together;
                // otherwise it is hidden, so a recycled view does not keep an earlier badge.
                if (!TextUtils.isEmpty(article.publisher.identityDisplayName) && (article.publisher.isVip && article.publisher.role == 2)) {
                    roleView.setText(article.publisher.identityDisplayName);
                    roleView.setVisibility(View.VISIBLE);
                } else {
                    roleView.setVisibility(View.GONE);
                }
            } else {
                labelView.setVisibility(View.GONE);
            }
        }

        if (article != null) {
            // The button appears only for a followable publisher with an author id, and never in
            // saved or history lists.
            if (article.publisher != null && article.publisher.canFollow && !TextUtils.isEmpty(article.publisher.authorId) && !(fragment instanceof SavedFragment) && !(fragment instanceof HistoryFragment)) {
                String authorId = article.publisher.authorId;
                // With no account or no account info, the author counts as someone else and the
                // button is shown.
                boolean isMyselfAuthor = AccountManager.getInstance().getAccount() != null && AccountManager.getInstance().accountInfo != null && TextUtils.equals(authorId, AccountManager.getInstance().accountInfo.id);
                if (isMyselfAuthor) {
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                    followButton.setFollowed(article.publisher.isFollow);
                }
            } else {
                followButton.setVisibility(View.GONE);
            }
        }

        //内容
        if (article != null) {
            // A null title becomes an empty string; prependSubtitle may add text of its own, so
            // visibility is decided from the final text rather than the raw title.
            String title = article.title == null ? "" : article.title;
            titleView.setText(HashTagTextUtils.prependSubtitle(article, HashTagTextUtils.buildHashTagSpannable(activity, titleView, title, article.hashTag, getReferSource(), getReportSource(), article.id, article.sid)));
            if (TextUtils.isEmpty(titleView.getText())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
            // Clicked articles are dimmed to 0.8 alpha; the else branch restores full opacity
            // because views are recycled between items.
            if (article.isClicked) {
                titleView.setAlpha(0.8F);
            } else {
                titleView.setAlpha(1F);
            }
        }
        //上报曝光
        // An exposure builder is attached only in saved and history lists, with action "01" and
        // source type "4".
        if (itemView instanceof ExConstraintLayout) {
            ExConstraintLayout itemLayout = (ExConstraintLayout) itemView;
            Report.Builder builder = null;
            if (!TextUtils.isEmpty(getReferSource())) {
                builder = new Report.Builder();
                builder.itemId = article.id;
                builder.title = article.title;
                builder.action = "01";
                builder.referrer = getReferSource();
                builder.actionParam = getReportSource();
                builder.sourceType = "4";
            }
            if (builder != null) {
                itemLayout.setViewReportBuilder(builder);
            }
        }
    }

    /**
     * The logo, the author group and the whole item share one onClick, which dispatches on the
     * view id.
     */
    public void initViews(@NonNull View itemView) {
        checkBox = itemView.findViewById(R.id.saved_check);
        rightGap = itemView.findViewById(R.id.right_gap);
        logoView = (HeaderImageView) itemView.findViewById(R.id.iv_logo);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        roleView = itemView.findViewById(R.id.tv_role);
        followButton = itemView.findViewById(R.id.fb_follow);
        labelView = itemView.findViewById(R.id.ll_label);
        authorGroup = itemView.findViewById(R.id.view_group_author);
        divider = itemView.findViewById(R.id.view_divider);
        // The divider is only ever switched on here; in other hosts it keeps the visibility set by
        // the layout.
        if (fragment instanceof SavedFragment || fragment instanceof HistoryFragment) {
            divider.setVisibility(View.VISIBLE);
        }

        logoView.setOnClickListener(this);
        authorGroup.setOnClickListener(this);
        itemView.setOnClickListener(this);

        followButton.setFollowListener(this);
    }

    /**
     * Tapping an already-followed publisher opens its follow label page instead of unfollowing;
     * otherwise a follow request is sent and the button is updated asynchronously.
     */
    @Override
    public final void onFollowClick(FollowButton followingView) {
        if (article == null || article.publisher == null || TextUtils.isEmpty(article.publisher.authorId)) {
            return;
        }

        if (article.publisher.isFollow) {
            followButton.setFollowed(true);
            if (article.publisher != null) {
                FollowLabelData labelData = new FollowLabelData();
                labelData.id = article.publisher.authorId;
                labelData.followType = article.publisher.type;
                labelData.isFollowed = article.publisher.isFollow;
                FollowLabelRouter.openFollowLabel(activity, labelData, new String[]{null});
            }
        } else {
            FollowLabelData labelData = new FollowLabelData();
            labelData.id = article.publisher.authorId;
            labelData.isFollowed = article.publisher.isFollow;
            labelData.name = article.publisher.name;
            labelData.displayName = labelData.name;
            labelData.logo = article.publisher.authorLogo;
            labelData.followType = article.publisher.type;
            // Captures the article the request belongs to; the result is written to that article
            // even after a rebind, but the button changes only if the holder still shows it.
            final ListArticle followArticle = article;
            FollowManager.getInstance().requestFollow(labelData, new FollowManager.FollowCallback() {
                @Override
                public void onResult(boolean isFollowed) {
                    followArticle.publisher.isFollow = isFollowed;
                    if (article == followArticle) {
                        followButton.setFollowed(isFollowed);
                    }
                }

                @Override
                public void onError() {
                    // On failure the button is reset to whatever follow state the article
                    // currently holds.
                    if (article == followArticle) {
                        followButton.setFollowed(followArticle.publisher.isFollow);
                    }
                }
            });

            // The follow report is only sent from the detail screen, with referrer
            // "recommend_list".
            if (activity instanceof MicroBlogDetailActivity) {
                Report.Builder builder = new Report.Builder();
                builder.itemId = article.id;
                builder.sourceType = "4";
                builder.action = "follow";
                builder.referrer = "recommend_list";
                ReportUtils.submitReport(builder.build());
            }
        }
    }

    /**
     * The order matters: select mode is checked first so a click never navigates while selecting,
     * then a null article stops everything else.
     */
    @Override
    public final void onClick(View view) {
        if (selectMode) {
            toggleChecked();
            return;
        }
        if (article == null) {
            return;
        }

        int id = view.getId();
        //关注
        if (id == R.id.iv_logo || id == R.id.view_group_author) {
            // A logo or author tap opens the publisher page, and the return keeps it from also
            // opening the detail screen.
            if (article.publisher != null) {
                FollowLabelData labelData = new FollowLabelData();
                labelData.id = article.publisher.authorId;
                labelData.followType = article.publisher.type;
                labelData.isFollowed = article.publisher.isFollow;
                FollowLabelRouter.openFollowLabel(activity, labelData, new String[]{null});
            }
            return;
        }
        //跳转详情
        if (!(fragment instanceof SavedFragment) && !(fragment instanceof HistoryFragment)) {
            // Outside saved and history lists, the article is marked clicked and dimmed at once,
            // matching the alpha that bindData applies on the next bind.
            this.article.isClicked = true;
            titleView.setAlpha(0.8F);
        }
        // The detail screen opens for every non-select item click, whether or not a report
        // follows.
        MicroBlogDetailActivity.launchWithArticleId(activity, null, article.getId(), false, null);
        ListArticle article = this.article;

        // A read report (action "10", readTime 0) is built only when getReferSource is non-empty,
        // which is only in saved and history lists.
        Report.Builder builder = null;
        if (!TextUtils.isEmpty(getReferSource())) {
            builder = new Report.Builder();
            builder.itemId = article.id;
            builder.sourceType = "4";
            builder.referrer = getReferSource();
            builder.action = "10";
            builder.sid = article.sid;
            builder.progress = article.isOffline ? "Offline" : "Online";
            builder.readTime = 0;
            builder.actionParam = getReportSource();
        }
        if (builder != null) {
            ReportHelpers.submit(builder);
        }
    }

    /**
     * A non-null listener must be a HistorySelectionListener whose adapter is a HistoryAdapter, or
     * the casts throw. The fragment is notified only when the item tag is a ListHistory, and any
     * toggle clears isSelectAll.
     */
    public final void toggleChecked() {
        // The checkbox is flipped first, so checked below holds the new state; for example, an
        // unchecked box reports true.
        checkBox.setChecked(!checkBox.isChecked());
        if (listener != null) {
            boolean checked = checkBox.isChecked();
            Object tag = itemView.getTag();
            HistoryAdapter adapter = ((HistorySelectionListener) listener).adapter;
            HistoryAdapter.SelectionCallback selectListener = adapter.getSelectionCallback();
            if (selectListener != null && tag instanceof ListHistory) {
                adapter.setSelectAll(false);
                ((HistoryFragment) selectListener).onItemChecked(checked, (ListHistory) tag);
            }
        }
    }

    /**
     * Declares no methods; toggleChecked casts any listener it holds to HistorySelectionListener.
     */
    public interface ListSelectionListener {
    }
}
