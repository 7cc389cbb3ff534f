/*
 * Binds a comment block: the signed-in user's avatar beside an input prompt, a list of comments
 * shown through a nested CommentsAdapter, and a view-all button with the total count. Tapping the
 * empty prompt opens comment input through CommentInputClickListener. Impressions are reported
 * with this block's article id, and payload updates are ignored.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.video.data.CommentsGroupData;
import com.fentedex.news.lannetro.adapter.CommentsAdapter;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;

import java.util.List;

public class CommentsGroupViewHolder extends BaseViewHolder<CommentsGroupData> {

    public static final int DEFAULT_VALUE = 0;

    public TextView commentsTitle;

    public RecyclerView commentsList;

    public CircleImageView avatar;

    public RelativeLayout emptyView;

    public LinearLayout viewAllButton;

    public TextView commentNumText;

    public CommentsGroupViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        commentsTitle = itemView.findViewById(R.id.comments_title);
        commentsList = itemView.findViewById(R.id.rv_comments);
        emptyView = itemView.findViewById(R.id.view_empty);
        avatar = itemView.findViewById(R.id.avatar_img);

        viewAllButton = itemView.findViewById(R.id.view_all_comments);
        commentNumText = itemView.findViewById(R.id.tv_comment_num);

        // The inner list sits inside a scrolling feed, so it leaves nested scrolling to the outer
        // list and does not take focus.
        this.commentsList.setNestedScrollingEnabled(false);
        this.commentsList.setFocusable(false);
        this.commentsList.setLayoutManager(new LinearLayoutManager(this.commentsList.getContext()));
    }

    @Override
    public final void bindItemContent() {
        if (data == null) {
            return;
        }

        if ("recommend_list".equals(getRefer())) {
            commentsTitle.setVisibility(View.GONE);
        }

        // 头像ui
        if (AccountManager.getInstance().getAccount() == null) {
            avatar.setImageResource(R.drawable.ic_avatar_default);
        } else {
            // Signed in but with an empty avatar URL, the image is left unchanged.
            String logo = AccountManager.getInstance().getAvatarUrl();
            if (!TextUtils.isEmpty(logo)) {
                ImageLoader.loadAvatarImage(avatar, logo, null, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
            }
        }
        this.emptyView.setOnClickListener(new CommentInputClickListener(this));

        // 评论数 , view all
        int commentsCount = this.data.getCommentNum();
        // View all appears only above three comments. For example, 5 comments show the button with
        // the formatted count, while 3 hide it.
        if (commentsCount > 3) {
            viewAllButton.setOnClickListener(new MiscClickListener(CommentsGroupViewHolder.this, 0));
            commentNumText.setText(DisplayFormatter.formatCountK(commentsCount));
            viewAllButton.setVisibility(View.VISIBLE);
        } else {
            viewAllButton.setVisibility(View.GONE);
        }

        // Either the comment list or the empty prompt is visible, never both.
        if (this.data.getCommentsList().size() > 0) {
            this.commentsList.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.commentsList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.data.getTopicId();
        // A new adapter is built on every bind and given the data's comment list directly.
        CommentsAdapter myAdapter = new CommentsAdapter(activity, fragment);
        myAdapter.comments = this.data.getCommentsList();
        this.commentsList.setAdapter(myAdapter);
    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle data) {
        Report.Builder builder = new Report.Builder();
        // The item id is the article id of the bound comment block; the referrer and action
        // parameter are fixed.
        builder.itemId = this.data.getArticleId();
        builder.referrer = "microblog_detail";
        builder.actionParam = "cmt_block";
        return builder;
    }

    @Override
    public final void bindPayloads(int index, AdapterPresenter presenter, List payloads) {
        ;
    }
}
