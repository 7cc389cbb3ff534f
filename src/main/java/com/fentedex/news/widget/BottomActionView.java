/*
 * A feed item's action bar: it inflates like, comment, repost and share controls plus a
 * not-interested icon, shows counts taken from the bound ICircle, and turns taps into dialogs,
 * screens and analytics reports. bindData stores the item, page source, activity and location that
 * every later click and report reads, then refreshes all four counters, while updateStatus
 * refreshes one counter by name. Both skip the refresh while the view has no children, that is,
 * before onFinishInflate has added the buttons. Like toggles go through the static handleLike,
 * which throttles taps, syncs the like state and reports it.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import skin.SkinSupportable;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.App;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.detailmore.ReportActivity;
import com.fentedex.news.fragment.DeleteUserPostFragment;
import com.fentedex.news.tribe.data.TribeInfo;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.netease.tech.uibus.UIBusService;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;
import app.util.DrawableUtils;
import app.util.ShareUtils;
import skin.ColorUtils;
import pagestack.PageStack;
import com.like.OnLikeListener;
import likesync.LikeSyncManager;

import java.util.ArrayList;

/**
 * As the OnClickListener for the comment, repost, share and not-interest views registered in
 * onFinishInflate, this class dispatches their taps by view id in onClick.
 */
public class BottomActionView extends LinearLayout implements View.OnClickListener, SkinSupportable {

    public TextView likeCountView;

    public LikeButton likeButton;

    public LinearLayout shareContainer;

    public FragmentActivity activity;

    public ICircle circle;

    /**
     * Time in milliseconds of the last like toggle that was accepted. It is kept per view, so each
     * action bar throttles on its own.
     */
    public long lastClickTime = 0;
    /**
     * Sent as the channel id of every report and passed on to ReportActivity. It is set by
     * bindData.
     */
    public String location;
    /**
     * Sent as the report referrer. The values "tribe_page_hot" and "tribe_page_latest" send
     * not-interest taps to the tribe variant of ReportActivity.
     */
    public String pageSource;

    public TextView commentCountView;

    public TextView repostCountView;

    /**
     * Lets the host intercept comment taps. There is one slot, so addActionListener replaces any
     * earlier listener.
     */
    public interface ActionListener {
        boolean showCommentDialog();
    }

    public LinearLayout repostContainer;

    public FrameLayout likeContainer;

    public TextView shareCountView;

    public ActionListener actionListener;

    /**
     * Copied into the actionParam field of the reports built by handleLike and onClick. It is set
     * through setActionParam.
     */
    public String actionParam;


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this view as the parent adds the buttons as its children. Every
        // findViewById below depends on it, and bindData and updateStatus check for these children
        // before touching any counter.
        inflate(getContext(), R.layout.layout_common_action_buttons, this);
        this.likeContainer = findViewById(R.id.like_container);
        this.likeCountView = findViewById(R.id.tv_like);
        this.likeButton = findViewById(R.id.btn_like);
        this.repostContainer = findViewById(R.id.repost_container);
        // Repost, comment, share and not-interest taps all reach onClick. The like button has its
        // own listener further down.
        this.repostContainer.setOnClickListener(this);
        AppCompatImageView repostIcon = findViewById(R.id.iv_repost);
        this.repostCountView = findViewById(R.id.tv_repost);
        LinearLayout commentContainer = findViewById(R.id.comment_container);
        commentContainer.setOnClickListener(this);
        AppCompatImageView commentIcon = findViewById(R.id.iv_comment);
        this.commentCountView = findViewById(R.id.tv_comment);
        this.shareContainer = findViewById(R.id.share_container);
        this.shareContainer.setOnClickListener(this);
        AppCompatImageView shareIcon = findViewById(R.id.iv_share);
        this.shareCountView = findViewById(R.id.tv_share);
        AppCompatImageView notInterest = findViewById(R.id.not_interest);
        notInterest.setOnClickListener(this);
        //button
        Drawable unlikeDrawable = DrawableUtils.getTintedDrawable(getContext(), R.drawable.icon_blog_video_unlike, ColorUtils.getColor(getContext(), R.color.feed_action));
        this.likeButton.setUnlikeDrawable(unlikeDrawable);
        int defaultValue = App.DEFAULT_VALUE;
        this.likeButton.setLikeDrawable(AppCompatResources.getDrawable(BaseApp.getAppContext(), R.drawable.icon_blog_video_like));
        // LikeButton reports a toggle in both directions, and each one goes to handleLike with the
        // new state.
        this.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                handleLike(BottomActionView.this, true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                handleLike(BottomActionView.this, false);
            }
        });
        // Tapping the count text forwards the click to the button, so the button toggles and fires
        // the same like listener.
        this.likeCountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                likeButton.onClick(likeButton);
            }
        });
    }


    /**
     * Static, so it acts on whichever holder is passed in. It throttles first. Then, only when an
     * item is bound, it syncs the new state through LikeSyncManager, keyed by the topic id, and
     * submits an action_like or action_unlike report keyed by the item id. Example: taps at 1000
     * ms and 1300 ms, and the second is dropped because 300 < 500. A tap at 1600 ms passes, since
     * 600 ≥ 500. A tap with no item bound still moves lastClickTime.
     */
    public static void handleLike(BottomActionView holder, boolean like) {
        // check click frequency
        if (Math.abs(System.currentTimeMillis() - holder.lastClickTime) < 500) return;
        holder.lastClickTime = System.currentTimeMillis();
        ICircle likedCircle = holder.circle;
        String from = holder.pageSource;
        String channelId = holder.location;
        if (likedCircle != null) {
            LikeSyncManager.getInstance().syncLike(holder.circle.getTopicId(), like, new LikeCallback());
            String newType = holder.circle.getSourceType();
            Report.Builder builder = new Report.Builder();
            builder.itemId = likedCircle.getId();
            builder.channelId = channelId;
            builder.sourceType = newType;
            builder.sid = likedCircle.getSid();
            // progress is "Offline" or "Online" according to the item's isOffline flag.
            // followTopics is "push" only when the page stack reports a push page, and null
            // otherwise.
            builder.progress = likedCircle.isOffline() ? "Offline" : "Online";
            builder.followTopics = PageStack.getInstance().isPushPage() ? "push" : null;
            builder.action = like ? "action_like" : "action_unlike";
            if (holder.circle.getMediaType() == 7) {
                builder.actionParam = "abstract";
            }
            builder.referrer = from;
            builder.actionParam = holder.actionParam;
            androidx.core.os.ReportHelpers.submit(builder);
        }
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    /**
     * Only the unlike drawable depends on the skin color, so it is the only one rebuilt.
     */
    @Override
    public void applySkin() {
        Drawable unlikeDrawable = DrawableUtils.getTintedDrawable(getContext(), R.drawable.icon_blog_video_unlike, ColorUtils.getColor(getContext(), R.color.feed_action));
        this.likeButton.setUnlikeDrawable(unlikeDrawable);
    }

    /**
     * Refreshes one counter using the item that is already bound.
     */
    @MainThread
    public void updateStatus(String type) {
        updateStatus(type, null);
    }

    /**
     * A count of zero or less clears the text instead of showing 0. A larger count is formatted by
     * DisplayFormatter.formatCountK.
     */
    public final void updateCommentNum() {
        if (this.circle == null) return;
        if (this.circle.getCommentNum() <= 0) {
            this.commentCountView.setText(null);
        } else {
            this.commentCountView.setText(DisplayFormatter.formatCountK(this.circle.getCommentNum()));
        }
    }

    public final void updateLikeNum() {
        if (this.circle == null) return;

        // The bound item is stored as the button's tag. The liked state is true only when
        // getLike() equals "1", so any other value, including null, shows the button unliked.
        likeButton.setTag(this.circle);
        this.likeButton.setLiked("1".equals(this.circle.getLike()));

        if (this.circle.getLikeNum() <= 0) {
            this.likeCountView.setText(null);
        } else {
            this.likeCountView.setText(DisplayFormatter.formatCountK(this.circle.getLikeNum()));
        }
    }

    /**
     * Shows the repost button only for media types that canRepost accepts and for items whose
     * getVisible() is 1. Otherwise the whole container is GONE.
     */
    public final void updateRepostNum() {
        if (this.circle == null) return;
        int mediaType = this.circle.getMediaType();
        if (canRepost(circle) && this.circle.getVisible() == 1) {
            repostContainer.setVisibility(VISIBLE);
            // Alpha is reset on every call so that a dim from an earlier item does not persist. It
            // then drops to 0.6 for a type-7002 ListArticle without originContent, the same case
            // that onClick ignores.
            repostContainer.setAlpha(1);
            if (this.circle.getMediaType() == 7002 && this.circle instanceof ListArticle && ((ListArticle) circle).originContent == null) {
                repostContainer.setAlpha(0.6f);
            }
            if (this.circle.getRepostNum() <= 0) {
                this.repostCountView.setText(null);
            } else {
                this.repostCountView.setText(DisplayFormatter.formatCountK(this.circle.getRepostNum()));
            }
        } else {
            repostContainer.setVisibility(GONE);
        }
    }

    /**
     * Whitelist of repostable media types. Any other value returns false. The item must not be
     * null.
     */
    public static boolean canRepost(ICircle feed) {
        int type = feed.getMediaType();
        return type == 7002
                || type == 7000
                || type == 6000
                || type == 10
                || type == 7
                || type == 0
                || type == 1
                || type == 2
                || type == 3
                || type == 16
                || type == 15
                || type == 150
                || type == 2000
                || type == 6;
    }

    /**
     * Uses the same visibility rule as repost but without a media-type check. A count of zero or
     * less shows an empty string.
     */
    public final void updateShareNum() {
        if (this.circle == null) return;
        if (this.circle.getVisible() == 1) {
            this.shareContainer.setVisibility(VISIBLE);
            if (this.circle.getShareNum() <= 0) {
                this.shareCountView.setText("");
            } else {
                this.shareCountView.setText(DisplayFormatter.formatCountK(this.circle.getShareNum()));
            }
        } else {
            this.shareContainer.setVisibility(GONE);
        }
    }

    /**
     * A non-null circle replaces the bound item even while the view has no children, and a null
     * circle keeps the current item. An unknown type name refreshes nothing. Example:
     * updateStatus("comment", item) rebinds to item and refreshes only the comment count.
     */
    public void updateStatus(String type, ICircle circle) {
        if (type == null) return;
        if (circle != null) {
            this.circle = circle;
        }
        if (getChildCount() == 0) return;
        switch (type) {
            case "like":
                updateLikeNum();
                break;
            case "comment":
                updateCommentNum();
                break;
            case "share":
                updateShareNum();
                break;
            case "repost":
                updateRepostNum();
                break;
        }
    }

    /**
     * A null circle only clears the item. pageSource, activity, location and the displayed counts
     * stay as they were.
     */
    public void bindData(ICircle circle, String pageSource, FragmentActivity context, String location) {
        if (circle == null) {
            this.circle = null;
            return;
        }
        this.pageSource = pageSource;
        this.circle = circle;
        this.activity = context;
        this.location = location;
        if (getChildCount() == 0) return;
        updateLikeNum();
        updateCommentNum();
        updateShareNum();
        updateRepostNum();
    }

    @Override
    public void onClick(View v) {
        Report.Builder builder;
        switch (v.getId()) {
            case R.id.comment_container:
                if (circle == null) return;
                // The listener can cancel the comment action; when showCommentDialog() is true, nothing is
                // reported.
                if (actionListener != null && actionListener.showCommentDialog()) {
                    return;
                }
                builder = new Report.Builder();
                builder.itemId = this.circle.getId();
                builder.channelId = location;
                builder.sourceType = this.circle.getSourceType();
                builder.sid = this.circle.getSid();
                builder.followTopics = !PageStack.getInstance().isPushPage() ? null : "push";
                builder.action = "action_comment";
                builder.progress = this.circle.isOffline() ? "Offline" : "Online";
                if (circle.getMediaType() == 7) {
                    builder.actionParam = "abstract";
                }
                builder.referrer = pageSource;
                builder.actionParam = actionParam;
                androidx.core.os.ReportHelpers.submit(builder);
                break;
            case R.id.share_container:
                if (this.circle == null) return;
                String type = this.circle.getSourceType();
                // Without an activity the share dialog is skipped, but the share report is still
                // sent.
                if (this.activity != null) {
                    ShareUtils.showShareDialog(activity.getSupportFragmentManager(), circle);
                }
                builder = new Report.Builder();
                builder.itemId = this.circle.getId();
                builder.channelId = location;
                builder.sourceType = type;
                builder.sid = this.circle.getSid();
                builder.followTopics = !PageStack.getInstance().isPushPage() ? null : "push";
                builder.progress = this.circle.isOffline() ? "Offline" : "Online";
                builder.action = "22";
                if (circle.getMediaType() == 7) {
                    builder.actionParam = "abstract";
                }
                builder.referrer = pageSource;
                builder.actionParam = actionParam;
                androidx.core.os.ReportHelpers.submit(builder);
                break;
            case R.id.repost_container:
                // Both an item and an activity are required. Otherwise nothing is reported or
                // opened.
                if (this.circle == null || this.activity == null) return;
                if (circle.getMediaType() == 7002) {
                    if (circle instanceof ListArticle && ((ListArticle) circle).originContent == null) {
                        return;
                    }
                }
                type = this.circle.getSourceType();
                builder = new Report.Builder();
                builder.itemId = this.circle.getId();
                builder.channelId = location;
                builder.sourceType = type;
                builder.sid = this.circle.getSid();
                builder.action = "repost";
                builder.progress = this.circle.isOffline() ? "Offline" : "Online";
                builder.followTopics = !PageStack.getInstance().isPushPage() ? null : "push";
                builder.actionParam = actionParam;
                builder.referrer = pageSource;
                // Unlike the other branches, this one submits a built Report through
                // ReportUtils.submitReport.
                ReportUtils.submitReport(new Report(builder));

                // The repost screen takes a ListArticle. Videos, votes and audio are wrapped in a
                // new article with a fixed showStyle and completed by ArticleTypeProcessor. Any
                // other item must already be a ListArticle for the cast below to succeed.
                ListArticle feedRepostRequest = new ListArticle();
                if (this.circle instanceof ListVideo) {
                    ListVideo video = (ListVideo) this.circle;
                    ArrayList<ListVideo> videos = new ArrayList<>();
                    videos.add(video);
                    feedRepostRequest.videos = videos;
                    if (video.showStyle != null) {
                        // The video's showStyle string is parsed as an int. A non-numeric value
                        // throws NumberFormatException, and null falls back to 201.
                        feedRepostRequest.showStyle = Integer.parseInt(video.showStyle);
                    } else {
                        feedRepostRequest.showStyle = 201;
                    }
                    new ArticleTypeProcessor().fillArticleFields(feedRepostRequest);
                } else if (this.circle instanceof VoteData) {
                    feedRepostRequest.voteVO = (VoteData) this.circle;
                    feedRepostRequest.showStyle = 600;
                    new ArticleTypeProcessor().fillArticleFields(feedRepostRequest);
                } else if (this.circle instanceof AudioVO) {
                    feedRepostRequest.audioVO = (AudioVO) this.circle;
                    feedRepostRequest.showStyle = 401;
                    new ArticleTypeProcessor().fillArticleFields(feedRepostRequest);
                } else {
                    feedRepostRequest = (ListArticle) this.circle;
                }

                // The article is serialized with Gson into the "source" extra. If no UIBusService
                // is found, the report has already gone out but no screen opens.
                UIBusService uiBusService = ServiceLocator.getService(UIBusService.class);
                if (uiBusService != null) {
                    Intent intent = new Intent();
                    intent.putExtra("source", new Gson().toJson(feedRepostRequest));
                    uiBusService.openUri(Uri.parse("morebuzz://post_repost"), intent.getExtras());
                }
                break;
            case R.id.not_interest:
                if (this.circle == null) return;
                int mediaType = circle.getMediaType();
                // For these media types, a ListArticle with an activity gets the owner delete
                // sheet or the report screen. Other types go straight to launchForCircle.
                if (mediaType == 7002
                        || mediaType == 7000
                        || mediaType == 16
                        || mediaType == 150
                        || mediaType == 15) {
                    if (this.activity != null && circle instanceof ListArticle) {
                        // Outside the tribe hot and latest pages, showIfOwner handles posts the
                        // user owns. When it returns false, the plain report screen opens.
                        if (!"tribe_page_hot".equals(pageSource)
                                && !"tribe_page_latest".equals(pageSource)) {
                            if (!DeleteUserPostFragment.showIfOwner((ListArticle) circle, activity.getSupportFragmentManager())) {
                                ReportActivity.launch(this.activity, circle, location, null, false);
                            }
                        } else {
                            // On tribe pages, the tribe info is tagged with this article's id and
                            // top flag before it is handed to the report screen.
                            TribeInfo tribeInfo = ((ListArticle) circle).tribeInfo;
                            if (tribeInfo != null) {
                                tribeInfo.relatedArticleId = ((ListArticle) circle).id;
                                tribeInfo.isRelatedArticleIsTop = ((ListArticle) circle).isTop;
                            }
                            ReportActivity.launch(this.activity, circle, location, tribeInfo, false);
                        }
                    }

                } else {
                    ReportActivity.launchForCircle(this.activity, circle, location, false);
                }
                // The not-interest report is sent even when no screen was opened, for example when
                // there is no activity.
                type = circle.getSourceType();
                builder = new Report.Builder();
                builder.itemId = this.circle.getId();
                builder.channelId = location;
                builder.sourceType = type;
                builder.action = "02";
                if (circle.getMediaType() == 7) {
                    builder.actionParam = "abstract";
                }

                builder.referrer = pageSource;
                builder.actionParam = actionParam;
                androidx.core.os.ReportHelpers.submit(builder);
                break;
        }

    }

    /**
     * onFinishInflate, which adds the buttons, runs only when the view is inflated from XML. A
     * view built with this constructor has no children, so bindData and updateStatus leave it
     * empty.
     */
    public BottomActionView(Context context) {
        super(context);
    }

    public BottomActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener. Passing null turns the comment hook off.
     */
    public void addActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
