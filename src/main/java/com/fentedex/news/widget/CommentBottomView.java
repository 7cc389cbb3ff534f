/*
 * Bottom action bar for a content item, holding a write-comment button, a comment count, a like
 * button, and repost and share entries. setData binds an ICircle and fills in the count, the like
 * state and the repost/share visibility. setActivity ties the view to the activity's lifecycle and
 * supplies the fragment manager that clicks need, so onClick does nothing until an activity is
 * set. When that lifecycle reaches create, subscriptions to StateEvent, MatchPostHolder and
 * TextState on the RxEventBus are observed on the main thread and collected in disposables; on
 * destroy they are disposed. The static reportLike sends a like or unlike report and syncs the
 * like state by topicId.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.CommentInputDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.model.event.MatchPostHolder;
import app.model.event.StateEvent;
import app.model.event.TextState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import likesync.LikeSyncManager;
import pagestack.PageStack;
import skin.ColorUtils;
import app.util.DrawableUtils;
import app.util.ShareUtils;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.VoteData;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 1.写消息的按钮
 * 2.评论数量
 * 3.点赞行为
 * 4.转发
 * 5.分享
 *
 */
public class CommentBottomView extends SkinCompatFrameLayout implements View.OnClickListener {
    /**
     * Sent as the page field of every like, repost and share report.
     */
    public final String viewTag = "CommentBottomView";
    /**
     * Holds the bus subscriptions added in the lifecycle's onCreate; they are released together in
     * onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * activity中实例化一个fragment，方便添加fragment
     */
    public FragmentActivity activity;
    public FrameLayout commentContainer, repostContainer, shareContainer;
    public LikeButton likeButton;
    public ImageView commentIcon, repostIcon, shareIcon;
    public TextView writeButton;
    public TextView commentCountView;
    /**
     * Copied from the circle in setData; the value 1 makes the comment dialog use tag TAG_VIDEO,
     * and any other value uses TAG_ARTICLE.
     */
    public int contentType;
    @Nullable
    public ICircle circle;
    /**
     * Key passed to LikeSyncManager when a like is synced.
     */
    public String topicId;
    // 反馈
    public String fromPage;
    @Nullable
    public CommentActionListener actionListener;

    public interface CommentActionListener {
        /**
         * 点击评论数
         */
        boolean onCommentClick();

        /**
         * 点击写评论
         *
         * @return 是否拦截
         */
        boolean onInputClick();
    }

    public CommentBottomView(@NonNull Context context) {
        this(context, null);
    }

    public CommentBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view first, so every findViewById below depends on ids
        // defined in layout_comment_bottom.
        inflate(getContext(), R.layout.layout_comment_bottom, this);

        writeButton = findViewById(R.id.write_btn);
        // The edit icon gets a fixed gray tint and is placed in the start slot with its intrinsic
        // bounds.
        Drawable editIcon = DrawableUtils.getTintedDrawable(writeButton.getContext(), R.drawable.edit, Color.parseColor("#9ca0ab"));

        writeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(editIcon, null, null, null);
        LinearLayout container = findViewById(R.id.container);
        commentContainer = findViewById(R.id.comment_container);
        commentIcon = findViewById(R.id.comment);
        commentCountView = findViewById(R.id.comment_count);
        likeButton = findViewById(R.id.like);
        repostContainer = findViewById(R.id.repost_container);
        repostIcon = findViewById(R.id.repost);
        shareContainer = findViewById(R.id.share_container);
        shareIcon = findViewById(R.id.share);

        // The liked drawable is used as is; the unliked one is tinted with the skin color
        // feed_action, which applySkin repeats on skin changes.
        likeButton.setLikeDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_news_like_voted));
        Drawable likeDrawable = DrawableUtils.getTintedDrawable(writeButton.getContext(), R.drawable.ic_icons_vote_stock, ColorUtils.getColor(writeButton.getContext(), R.color.feed_action));
        likeButton.setUnlikeDrawable(likeDrawable);

        likeButton.setOnLikeListener(new LikeStatusListener(this));

        writeButton.setOnClickListener(this);
        commentContainer.setOnClickListener(this);
        repostContainer.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
    }

    /**
     * 上报点赞行为并同步点赞状态
     */
    public static void reportLike(CommentBottomView target, boolean like) {
        // Nothing is reported or synced unless a circle is bound. Status is Offline or Online from
        // isOffline, and source is "push" only when the current page is a push page.
        if (target.circle != null) {
            Report.Builder builder = new Report.Builder();
            builder.contentId = target.circle.getId();
            builder.sourceType = target.circle.getSourceType();
            builder.status = target.circle.isOffline() ? "Offline" : "Online";
            builder.sid = target.circle.getSid();
            builder.action = like ? "action_like" : "action_unlike";
            builder.source = PageStack.getInstance().isPushPage() ? "push" : null;
            builder.page = target.viewTag;
            builder.refer = target.fromPage;
            ReportUtils.report(new Report(builder));
            LikeSyncManager.getInstance().syncLike(target.topicId, like, null);
        }
    }

    /**
     * 在重载的时候修改颜色
     */
    @Override
    public void applySkin() {
        // 点赞
        if(likeButton != null) {
            // The unliked drawable is rebuilt so it takes the feed_action color of the current
            // skin; the one from the constructor holds the color of the skin active at that time.
            Drawable likeDrawable = DrawableUtils.getTintedDrawable(writeButton.getContext(), R.drawable.ic_icons_vote_stock, ColorUtils.getColor(writeButton.getContext(), R.color.feed_action));
            likeButton.setUnlikeDrawable(likeDrawable);
        }
    }

    @Override
    public void onClick(View v) {
        // Every action needs the host activity, so clicks before setActivity are ignored.
        if (activity == null) {
            return;
        }
        Report.Builder builder;
        switch (v.getId()) {
            case R.id.write_btn:// 写评论
                // A listener returning true from onInputClick() handles the write click itself and the dialog
                // is not shown.
                if (actionListener != null && actionListener.onInputClick()) {
                    return;
                }

                // 显示评论fragment
                showReaderCommentFragment();
                break;
            case R.id.comment_container:// 点击评论数
                if (actionListener != null) {
                    // The boolean returned by onCommentClick is ignored; this view does nothing
                    // else for this click.
                    actionListener.onCommentClick();
                }

                break;
            case R.id.repost_container:// 转发
                // Repost needs bound data; with no circle nothing is reported or opened.
                if(circle == null || activity == null) {
                    return;
                }

                // textimage repost disable
                if (circle.getMediaType() == 7002
                    && circle instanceof ListArticle
                    && ((ListArticle) circle).originContent == null) {
                    return;
                }

                String sourceType = circle.getSourceType();
                builder = new Report.Builder();
                builder.contentId = circle.getId();
                builder.sourceType = sourceType;
                builder.sid = circle.getSid();
                builder.action = "repost";
                builder.status = circle.isOffline() ? "Offline" : "Online";
                builder.source = PageStack.getInstance().isPushPage() ? "push" : null;
                builder.page = viewTag;
                builder.refer = fromPage;
                ReportUtils.report(new Report(builder));

                // The repost page receives a ListArticle, so other types are wrapped: a video goes
                // into the videos list with its showStyle parsed as an integer (201 when absent),
                // a vote gets 600 and audio gets 401, then fillArticleFields fills the rest. Any
                // other circle is cast directly, so it must be a ListArticle. A video showStyle
                // must be numeric for Integer.parseInt; "105" becomes 105.
                ListArticle post = new ListArticle();
                if (circle instanceof ListVideo) {
                    ListVideo video = (ListVideo) circle;
                    ArrayList<ListVideo> videos = new ArrayList<>();
                    videos.add(video);
                    post.videos = videos;
                    if (video.showStyle != null) {
                        post.showStyle = Integer.parseInt(video.showStyle);
                    } else {
                        post.showStyle = 201;
                    }

                    new ArticleTypeProcessor().fillArticleFields(post);
                } else if (circle instanceof VoteData) {
                    VoteData vote = (VoteData) circle;
                    post.voteVO = vote;
                    post.showStyle = 600;
                    new ArticleTypeProcessor().fillArticleFields(post);
                } else if (circle instanceof AudioVO) {
                    AudioVO audioVO = (AudioVO) circle;
                    post.audioVO = audioVO;
                    post.showStyle = 401;
                    new ArticleTypeProcessor().fillArticleFields(post);
                } else {
                    post = (ListArticle) circle;
                }

                // 跳转到转发页专属协议
                UIRouter uiRouter = ServiceLocator.get(UIBusService.class);
                if (uiRouter != null) {
                    Intent intent = new Intent();
                    intent.putExtra("source", new Gson().toJson(post));
                    uiRouter.openUri(Uri.parse("morebuzz://post_repost"), intent.getExtras());
                }

                break;
            case R.id.share_container:// 分享
                if (circle == null) {
                    return;
                }
                // Share reports with action "22" and hands the builder to ReportHelpers.submit,
                // whereas repost builds a Report and calls ReportUtils; the share dialog then
                // opens for the circle.
                builder = new Report.Builder();
                builder.contentId = circle.getId();
                builder.sourceType = circle.getSourceType();
                builder.action = "22";
                builder.source = PageStack.getInstance().isPushPage() ? "push" : null;
                builder.sid = circle.getSid();
                builder.refer = fromPage;
                builder.status = circle.isOffline() ? "Offline" : "Online";
                builder.page = viewTag;
                androidx.core.os.ReportHelpers.submit(builder);
                ShareUtils.showShareDialog(activity.getSupportFragmentManager(), circle);

                break;
        }
    }

    /**
     * 设置activity
     */
    public void setActivity(@Nullable FragmentActivity activity) {
        // A null activity is ignored, so any activity set earlier stays in place.
        if (activity == null) {
            return;
        }

        // An observer added after the lifecycle has passed CREATED still receives onCreate at
        // once, so setting the activity late still subscribes to the bus.
        setLifecycle(activity.getLifecycle());
        this.activity = activity;
    }

    /**
     * 绑定数据
     */
    public void setData(@NonNull ICircle circle, String fromPage, @Nullable CommentActionListener actionListener) {
        // topicId and contentType are copied now; later changes on the circle are not picked up
        // until setData runs again.
        this.fromPage = fromPage;
        this.actionListener = actionListener;
        this.circle = circle;
        this.topicId = circle.getTopicId();
        this.contentType = circle.getContentType();

        if (this.circle == null) {
            return;
        }

        // 设置评论数量
        setCountTv(this.circle.getCommentNum());

        // 设置点赞状态
        setLikeStatus(this.circle.getLike());

        // 设置转发状态
        setRepostStatus(this.circle);

        // 设置分享状态
        setShareStatus(this.circle);
    }

    /**
     * 显示评论view
     */
    public void showReaderCommentFragment() {
        if (activity == null || circle == null) {
            return;
        }

        // A new dialog fragment is created on each call and shown under a tag chosen by
        // contentType.
        DialogFragment f = CommentInputDialogFragment.newInstance(circle);
        f.show(activity.getSupportFragmentManager(), contentType == 1 ? "TAG_VIDEO" : "TAG_ARTICLE");
    }

    /**
     * 更新评论数
     */
    public static void updateCommentCount(CommentBottomView target, int count) {
        // Static helper that forwards to setCountTv on the given view.
        target.setCountTv(count);
    }

    /**
     * 设置评论数
     */
    private void setCountTv(int count) {
        // A count of zero or below hides the count view; a positive count is shown as formatted by
        // formatCountK.
        if (count > 0) {
            String hot = app.util.DisplayFormatter.formatCountK(count);
            commentCountView.setVisibility(VISIBLE);
            commentCountView.setText(hot);
        } else {
            commentCountView.setVisibility(GONE);
        }
    }

    /**
     * 设置点赞状态
     */
    private void setLikeStatus(String like) {
        // Only the exact string "1" counts as liked; null and every other value show the unliked
        // state.
        likeButton.setLiked("1".equals(like));
    }


    /**
     * 设置repost状态
     * visible = 1时，点击转发
     */
    private void setRepostStatus(ICircle circle) {
        // The same visible flag drives repost here and share in setShareStatus; 1 shows the entry
        // and any other value hides it.
        if (circle.getVisible() == 1) {
            repostContainer.setVisibility(VISIBLE);
        } else {
            repostContainer.setVisibility(GONE);
        }
    }

    /**
     * 设置分享状态
     * visible = 1时，点击分享
     */
    private void setShareStatus(ICircle circle) {
        if (circle.getVisible() == 1) {
            shareContainer.setVisibility(VISIBLE);
        } else {
            shareContainer.setVisibility(GONE);
        }
    }

    /**
     * 在CreateView等初始化操作时添加rx订阅，在Destroy的时候取消操作
     */
    private void setLifecycle(Lifecycle lifecycle) {
        // The anonymous observer holds this view, so the view stays referenced by the lifecycle
        // for as long as the observer is registered.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                CommentBottomView view = CommentBottomView.this;
                CompositeDisposable disposables = view.disposables;
                RxEventBus bus = RxEventBus.Holder.INSTANCE;
                io.reactivex.Flowable stateEvents = bus.toObservable(StateEvent.class);
                ThreadPoolExecutor executor = RxExecutors.executor;
                // Each subscriber receives this view and runs on the main thread, because the
                // subscriptions may update views.
                disposables.add(stateEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentCountSubscriber(view)));
                io.reactivex.disposables.Disposable repostDisposable = bus.toObservable(MatchPostHolder.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RepostSubscriber(view));
                disposables.add(repostDisposable);
                disposables.add(bus.toObservable(TextState.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ShareSubscriber(view)));
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // All three subscriptions are released through RxEventBus.dispose when the owner
                // is destroyed.
                RxEventBus.dispose(CommentBottomView.this.disposables);
            }
        });
    }
}
