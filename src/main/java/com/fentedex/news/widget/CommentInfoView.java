/*
 * Block under a feed article that shows the article's hot comment, the current user's own comment,
 * and a comment input bar with the user's avatar. onBind stores the host activity, the page and
 * channel names and the ListArticle, then binds each part. updateVisibility hides the whole block
 * unless hotComment or myComment is present or showCommentInput is set. bindCommentText builds the
 * shown text with a bold, clickable replyer nickname as prefix, and sends an exposure report for
 * each comment it binds. Click listeners created in initView receive this view and the value 4.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.newsdetail.support.ReplyClickCallback;
import app.util.CommentClickSpan;
import app.util.ErrorTipBuilder;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.activity.HomeActionClickListener;
import com.fentedex.news.activity.MultiTargetClickListener;
import com.fentedex.news.adapter.holder.HotCommentClickListener;
import com.fentedex.news.data.FeedComment;
import com.fentedex.news.data.ListArticle;
import com.galviza.news.more.ke.R;

/**
 * 1.显示热评数据
 * 2.显示自己发表的评论数据
 * 3.显示回复数据
 * 4.显示点击评论区控件
 *
 */
public class CommentInfoView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public ReadMoreTextView hotCommentView;
    public ReadMoreTextView myCommentView;
    // 评论view
    public View commentInputContainer;
    public ImageView avatarView;
    public ListArticle article;
    public OnClickListener commentClickListener;
    /**
     * 反馈
     */
    public String pageName;
    public String channelId;
    public FragmentActivity activity;

    public CommentInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CommentInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each of the three constructors calls this directly, since they do not chain to each other.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_comment_info_view, this);
        hotCommentView = findViewById(R.id.tv_hot_comment);
        myCommentView = findViewById(R.id.tv_my_comment);
        commentInputContainer = findViewById(R.id.container_comment_input);
        avatarView = findViewById(R.id.iv_comment_avatar);

        // 评论框
        commentInputContainer.setOnClickListener(new MultiTargetClickListener(this, 4));
        // 热评
        hotCommentView.setOnClickListener(new HotCommentClickListener(this, 4));
        // 自己的评论
        myCommentView.setOnClickListener(new HomeActionClickListener(this, 4));
    }

    /**
     * 设置评论内容：呢称+冒号加粗并可点击
     */
    public final void bindCommentText(@NonNull ReadMoreTextView textView, @NonNull FeedComment comment) {
        // The ErrorTipBuilder collects the text and spans; when a replyer exists, its nickname
        // comes first, followed by the trimmed comment body.
        ErrorTipBuilder builder = new ErrorTipBuilder();
        // 如果回复用户
        if (!TextUtils.isEmpty(comment.replyerNickName)) {
            // 前缀
            String prefix = comment.replyerNickName + ":";
            // 点击评论view
            ReplyClickCallback innerCallback = new ReplyClickCallback(this, comment);
            if (!TextUtils.isEmpty(prefix)) {
                int start = builder.length();
                builder.appendText(prefix);
                // The click and bold spans cover exactly the nickname and colon. Example: nickname
                // "ab" gives "ab:" spanning 0–3, then two spaces, then the comment text.
                builder.setSpan(new CommentClickSpan(innerCallback), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            builder.appendText("  ");
        }

        if (!TextUtils.isEmpty(comment.hotCommentText)) {
            builder.appendText(comment.hotCommentText.trim());
        }

        // LinkMovementMethod is needed for taps on the CommentClickSpan to reach
        // ReplyClickCallback.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);

        // 曝光
        Report.Builder b = new Report.Builder();
        // The exposure report reads article.id as its page, so article must be set before binding;
        // onBind stores it first.
        b.channel = pageName;
        b.contentId = comment.commentId;
        b.action = "hot_cmt_expo";
        b.page = article.id;
        b.refer = channelId;
        androidx.core.os.ReportHelpers.submit(b);
    }

    /**
     * A null comment hides the own-comment view; updateVisibility then decides whether the whole
     * block stays shown.
     */
    public void bindMyComment(FeedComment comment) {
        if (comment != null) {
            myCommentView.setVisibility(VISIBLE);
            bindCommentText(myCommentView, comment);
        } else {
            myCommentView.setVisibility(GONE);
        }

        updateVisibility();
    }

    public final void updateVisibility() {
        // With no article bound the block is always hidden.
        if (article != null) {
            boolean show = article.hotComment != null
                    || article.myComment != null
                    || article.showCommentInput;
            setVisibility(show ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    public void onBind(FragmentActivity activity,
                        String pageName,
                        String channelId,
                        ListArticle article) {
        this.activity = activity;
        this.pageName = pageName;
        this.channelId = channelId;
        this.article = article;
        // A null article is still stored, so the block hides and later calls see no article.
        if (article == null) {
            updateVisibility();
            return;
        }

        FeedComment hotComment = article.hotComment;
        if (hotComment != null) {
            // The block is shown early here, but the final updateVisibility decides the result
            // from the article's fields.
            setVisibility(VISIBLE);
            hotCommentView.setVisibility(VISIBLE);
            bindCommentText(hotCommentView, hotComment);
        } else {
            hotCommentView.setVisibility(GONE);
        }

        updateVisibility();

        FeedComment myComment = article.myComment;
        bindMyComment(myComment);

        // showCommentInput reads article.id for its report, which is safe here because a null
        // article returned above.
        showCommentInput(article.showCommentInput);

        updateVisibility();
    }

    /**
     * 显示评论view
     */
    public void showCommentInput(boolean show) {
        // 显示commentInput
        commentInputContainer.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            // The default avatar is used when no account is loaded or its avatar URL is empty; the
            // same drawable is the loader's placeholder and error image.
            AccountInfo info = AccountManager.getInstance().accountInfo;
            if (info == null || TextUtils.isEmpty(info.avatar)) {
                avatarView.setImageResource(R.drawable.ic_default_avatar);
            } else {
                ImageLoader.load(getContext(), info.avatar, avatarView, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
            }
            // 评论框曝光
            Report.Builder b = new Report.Builder();
            // An exposure report for the input bar is sent each time it is shown, built and sent
            // directly through ReportUtils.
            b.channel = pageName;
            b.contentId = article.id;
            b.action = "cmt_bar_expo";
            b.refer = channelId;
            ReportUtils.report(b.build());
        }

        // 更新显示
        updateVisibility();
    }

    public void setOnCommentClickListener(OnClickListener clickListener) {
        this.commentClickListener = clickListener;
    }
}
