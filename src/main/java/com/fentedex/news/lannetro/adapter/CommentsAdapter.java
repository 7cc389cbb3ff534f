/*
 * Shows a flat list of Comment objects in a RecyclerView, using one item layout and one view type
 * for every position. Each holder looks up its child views once when it is created and throws with
 * the missing resource's name if one is absent. Binding shows a section header only on comments
 * flagged isFirst, then passes the comment to CommentView and, when it has replies, to ReplyPanel.
 * The caller owns the public comments list and must notify the adapter after changing it, since
 * getItemCount and bind read it directly.
 */
package com.fentedex.news.lannetro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fentedex.news.comment.CommentView;
import com.fentedex.news.data.Comment;
import com.fentedex.news.newsdetail.ReplyPanel;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Fragment fragment;
    public final String tag;
    /**
     * Public and non-final, so callers may replace or mutate it; bind indexes it by adapter
     * position.
     */
    public List<Comment> comments = new ArrayList<>();

    public CommentsAdapter(FragmentActivity activity, Fragment fragment) {
        this.context = activity;
        this.fragment = fragment;
        // The tag is fixed here whatever the caller wants and is passed to every
        // CommentView.setData call.
        tag = "TAG_VIDEO";
    }


    @Override
    public final int getItemViewType(int position) {
        // With a single type, onCreateViewHolder can ignore viewType.
        return 0;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.layout_comment_item, parent, false));

    }

    /**
     * The cast holds because onCreateViewHolder only ever builds a CommentHolder.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseCommentHolder) holder).bind(position);
    }

    @Override
    public final int getItemCount() {
        return comments.size();
    }

    public abstract class BaseCommentHolder extends RecyclerView.ViewHolder {

        public BaseCommentHolder(View itemView) {
            super(itemView);

        }

        public abstract void bind(int position);
    }

    public final class CommentHolder extends BaseCommentHolder {
        public final LinearLayout titleContainer;
        public final TextView titleView;
        public final CommentView commentView;
        public final ReplyPanel replyPanel;

        public CommentHolder(View itemView) {
            super(itemView);

            // Every required child view must be present, otherwise the missing one is reported.
            int missingId = R.id.comment_container;
            // missingId is moved forward before each lookup, so it always names the view being
            // checked; if title_container is absent, the fall-through reports
            // R.id.title_container.
            CommentView commentView = (CommentView) ViewBindings.findChildViewById(itemView, R.id.comment_container);
            if (commentView != null) {
                missingId = R.id.comments_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(itemView, R.id.comments_title);
                if (titleView != null) {
                    missingId = R.id.highlight_view;
                    // highlight_view is only checked for presence and no field keeps it.
                    if (ViewBindings.findChildViewById(itemView, R.id.highlight_view) != null) {
                        missingId = R.id.reply_panel;
                        ReplyPanel replyPanel = (ReplyPanel) ViewBindings.findChildViewById(itemView, R.id.reply_panel);
                        if (replyPanel != null) {
                            missingId = R.id.title_container;
                            LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(itemView,
                                    R.id.title_container);
                            if (titleContainer != null) {
                                this.replyPanel = replyPanel;
                                this.titleContainer = titleContainer;
                                this.titleView = titleView;
                                this.commentView = commentView;
                                // Returning here skips the throw; the final fields are assigned
                                // only on this path, which compiles because every other path
                                // throws.
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void bind(int position) {
            // The position indexes comments directly, so the list must match what the adapter was
            // last told.
            Comment comment = comments.get(position);
            // An explicit title wins; otherwise isHot picks between the hot and all-comments
            // strings.
            if (comment.isFirst) {
                titleContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(comment.title)) {
                    titleView.setText(comment.title);
                } else {
                    titleView.setText(comment.isHot ? R.string.hot_comments : R.string.all_comments);
                }
            } else {
                // Holders are recycled, so a holder that last showed a header must hide it again
                // here.
                titleContainer.setVisibility(View.GONE);
            }
            // getFragmentManager returns null while the fragment is not attached, so the child
            // fragment manager is used instead.
            if (fragment.getFragmentManager() != null) {
                commentView.setData(fragment.getFragmentManager(), comment, tag, false);
            } else {
                commentView.setData(fragment.getChildFragmentManager(), comment, tag, false);
            }

            // Unlike CommentView, there is no child-manager fallback, so replies are hidden while
            // the fragment has no fragment manager.
            if (comment.replies != null && comment.replies.size() > 0 && fragment.getFragmentManager() != null) {
                replyPanel.setVisibility(View.VISIBLE);
                replyPanel.setData(fragment.getFragmentManager(), comment, false);
            } else {
                replyPanel.setVisibility(View.GONE);
            }


        }
    }


}
