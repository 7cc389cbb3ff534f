/*
 * RecyclerView adapter for the article comments page. The fragment fills items with ListItem
 * entries whose type picks the row: 1 is a comment, 2 the title, 3 a list of related news, 4 the
 * signed-in user's avatar row, and anything else a blank bottom row. Each holder extends
 * BaseCommentHolder, and onBindViewHolder only forwards the position to the holder's bind, which
 * reads items itself. The inner holders use the adapter's activity, fragment and tag to get
 * fragment managers and to build nested adapters.
 */
package com.fentedex.news.newsdetail.original;

import android.accounts.Account;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import clicklistener.ListItem;
import clicklistener.NavClickListener;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.adapter.RelatedNewsAdapter;
import com.fentedex.news.adapter.holder.HolderActionClickListener;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.comment.CommentView;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.ReplyPanel;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class OriginalCommentsAdapter extends RecyclerView.Adapter {

    /**
     * Holds the article passed to the constructor, seen through its ICircle type.
     */
    public final ICircle circle;
    public final String tag;

    public final FragmentActivity activity;
    public final Fragment fragment;
    /**
     * The fragment clears and refills this list before calling notifyDataSetChanged; holders index
     * into it by adapter position.
     */
    public final ArrayList<ListItem> items;

    public OriginalCommentsAdapter(FragmentActivity activity, Fragment fragment, ListArticle circle, String tag) {
        this.items = new ArrayList<>();
        this.circle = circle;
        this.activity = activity;
        circle.getTopicId();
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public int getItemViewType(int position) {
        // The ListItem type doubles as the view type, so each position gets the holder that
        // matches its data.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new CommentViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_comment_item, parent, false));
                break;
            case 2:
                holder = new TitleViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_original_comment_title_layout, parent, false));
                break;
            case 3:
                holder = new RelatedNewsViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_original_related_news, parent, false));
                break;
            case 4:
                holder = new AvatarViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_comment_empty_item, parent, false));
                break;
            default:
                // Any unmatched type falls back to a blank bottom row instead of failing.
                holder = new OriginalEmptyHolder(LayoutInflater.from(activity).inflate(R.layout.layout_bottom_empty_item, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Every holder created above extends BaseCommentHolder, so the cast holds; the binding work is
     * left to each holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseCommentHolder) holder).bind(position);
    }

    /**
     * Static, so a holder declared outside the adapter (OriginalEmptyHolder) can extend it; the
     * holders declared inside still read the adapter's items, activity, fragment and tag.
     */
    public abstract static class BaseCommentHolder extends RecyclerView.ViewHolder {
        public BaseCommentHolder(View itemView) {
            super(itemView);
        }

        /**
         * Reads its row from the adapter's items by position; an implementation with nothing to
         * show may leave this empty.
         */
        public abstract void bind(int position);
    }

    /**
     * 评论事项
     */
    public class CommentViewHolder extends BaseCommentHolder {
        public final View titleContainer;
        public final TextView titleText;
        public final CommentView commentView;
        public final ReplyPanel replyPanel;

        public CommentViewHolder(View itemView) {
            super(itemView);
            replyPanel = itemView.findViewById(R.id.reply_panel);
            titleContainer = itemView.findViewById(R.id.title_container);
            titleText = itemView.findViewById(R.id.comments_title);
            commentView = itemView.findViewById(R.id.comment_container);
        }

        @Override
        public void bind(int position) {
            // Display the comment title
            Comment comment = (Comment) items.get(position).data;
            // Only the first comment of a section shows a heading. A non-empty custom title wins;
            // otherwise isHot chooses between the hot and all comments labels.
            if (comment.isFirst) {
                titleContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(comment.title)) {
                    titleText.setText(comment.title);
                } else {
                    titleText.setText(comment.isHot ? R.string.hot_comments : R.string.all_comments);
                }
            } else {
                titleContainer.setVisibility(View.GONE);
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            commentView.setData(fragmentManager, comment, tag, true);
            // The reply panel is hidden when replies are null or empty, so a recycled row never
            // shows an earlier comment's replies.
            if (comment.replies != null && comment.replies.size() > 0) {
                replyPanel.setVisibility(View.VISIBLE);
                replyPanel.setData(activity.getSupportFragmentManager(), comment);
            } else {
                replyPanel.setVisibility(View.GONE);
            }
        }
    }

    /***
     * 标题
     */
    public class TitleViewHolder extends BaseCommentHolder {
        /**
         * Exposes the outer adapter to code that holds only this holder.
         */
        public final OriginalCommentsAdapter adapter = OriginalCommentsAdapter.this;
        public final TextView titleText;
        public final ImageView closeButton;

        public TitleViewHolder(View itemView) {
            super(itemView);
            closeButton = itemView.findViewById(R.id.iv_original_comment_close);
            titleText = itemView.findViewById(R.id.tv_original_comment_title);
        }

        @Override
        public void bind(int position) {
            ListItem listItem = items.get(position);
            // Rows whose data isn't a String are left unbound and keep whatever text and listener
            // the recycled view already had.
            if (listItem != null && listItem.data instanceof String) {
                String title = listItem.data.toString();
                titleText.setText(title);
                // The NavClickListener receives this holder and code 0; a new one is attached on
                // every bind.
                NavClickListener onClickListener = new NavClickListener(this, 0);
                closeButton.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 相关推荐
     */
    public class RelatedNewsViewHolder extends BaseCommentHolder {
        public final RecyclerView newsList;

        public RelatedNewsViewHolder(View itemView) {
            super(itemView);
            newsList = itemView.findViewById(R.id.ry_news);
        }

        @Override
        public void bind(int position) {
            ListItem listItem = items.get(position);
            if (listItem != null && listItem.data instanceof List) {
                // A fresh RelatedNewsAdapter, in comment-recommend mode and with a null third
                // argument, is created on every bind.
                RelatedNewsAdapter newsAdapter = new RelatedNewsAdapter(fragment, activity, null);
                newsAdapter.setCommentRecommend(true);
                newsList.setAdapter(newsAdapter);

                Object data = listItem.data;
                List<ListArticle> list = new ArrayList<>();
                if(data instanceof List) {
                    for (Object data2 : (List) data) {
                        // Each element is cast to ListArticle, and any other element type throws
                        // ClassCastException here.
                        list.add(ListArticle.class.cast(data2));
                    }
                }
                newsAdapter.setData(list);
            }
        }
    }

    /**
     * 用户头像
     */
    public class AvatarViewHolder extends BaseCommentHolder {
        public final CircleImageView avatarImage;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar_img);
            // Row taps go to a HolderActionClickListener given this holder and code 3.
            itemView.setOnClickListener(new HolderActionClickListener(this, 3));
        }

        public final OriginalCommentsAdapter getAdapter() {
            return OriginalCommentsAdapter.this;
        }

        @Override
        public void bind(int position) {
            Account account = AccountManager.getInstance().getAccount();
            // A signed-out user gets the default avatar; a signed-in user's avatar URL is loaded
            // with the default image as both placeholder and error image.
            if (null == account) {
                avatarImage.setImageResource(R.drawable.ic_avatar_default);
            } else {
                String avatar = AccountManager.getInstance().getAvatarUrl();
                ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
                // With no ImageLoader registered or an empty avatar URL nothing is loaded, so the
                // view keeps its current image.
                if (null != imageLoader && !TextUtils.isEmpty(avatar)) {
                    imageLoader.load(avatarImage.getContext(), avatar, avatarImage,
                            R.drawable.ic_avatar_default,
                            R.drawable.ic_avatar_default);
                }
            }
        }
    }
}
