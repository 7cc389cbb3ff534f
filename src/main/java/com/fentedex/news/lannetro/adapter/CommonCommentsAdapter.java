/*
 * Shows a mixed list of comments and a trailing load-more footer, each entry a Pair of view type
 * and payload. The footer holder drives paging: binding it or tapping its text requests the
 * comments after CommentPage.lastId, inserts them just before the footer and rebinds the footer.
 * The CommentPage payload is shared state between the item list and the holder, carrying the
 * cursor, the hasMore and limitReached flags and the in-flight call. The footer must stay the last
 * entry, because insertion and rebinding both target the final position.
 */
package com.fentedex.news.lannetro.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdetail.support.CommentPage;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.widget.LoadingImage;
import com.fentedex.news.comment.CommentView;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.data.Post;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.newsdetail.ReplyPanel;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonCommentsAdapter extends RecyclerView.Adapter {
    /**
     * first is the view type, second the payload: a Comment for type 982, a CommentPage for type
     * 983.
     */
    public List<Pair<Integer, Object>> items = new ArrayList<>();
    public final FragmentActivity activity;
    /**
     * Sent with every page request; non-final, so later requests use whatever value it holds at
     * the time.
     */
    public String postId;
    public final String tag;
    public final Fragment fragment;

    public CommonCommentsAdapter(@NonNull FragmentActivity activity, Fragment fragment, String postId, String tag) {
        this.activity = activity;
        this.postId = postId;
        this.fragment = fragment;
        this.tag = tag;

    }

    @Override
    public final int getItemViewType(int position) {
        // The view type comes straight from the pair, so any value other than 982 or 983 makes
        // onCreateViewHolder throw.
        return items.get(position).first;
    }

    // View type 982 is a comment item, 983 the load-more footer.
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 982: {
                return new CommentHolder(LayoutInflater.from(activity).inflate(R.layout.layout_comment_item, parent, false));

            }
            case 983: {
                return new LoadMoreHolder(LayoutInflater.from(activity).inflate(R.layout.layout_comment_loading_more_item, parent, false));
            }
        }
        throw new RuntimeException("type err");

    }

    /**
     * Both holder types extend BaseCommentHolder, so the cast holds.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseCommentHolder) holder).bind(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public abstract class BaseCommentHolder extends RecyclerView.ViewHolder {

        public BaseCommentHolder(View itemView) {
            super(itemView);

        }

        public abstract void bind(int position);
    }

    public final class LoadMoreHolder extends BaseCommentHolder {
        public final LoadingImage loadingView;
        public final View dividerLine;
        public final TextView loadMoreView;
        /**
         * Set on bind; the click handler and the network callbacks read this field when they run,
         * so they act on whichever page the holder holds at that moment.
         */
        public CommentPage loadState;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            loadingView = (LoadingImage) itemView.findViewById(R.id.loading_progress);
            dividerLine = itemView.findViewById(R.id.divider_line);
            loadMoreView = (TextView) itemView.findViewById(R.id.load_more);
            // Initial text before the first bind.
            loadMoreView.setText(loadMoreView.getContext().getString(R.string.no_more_comments_line));
            loadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A tap before the first bind is ignored because loadState is still null.
                    if (loadState != null) {
                        loadMore(loadState.lastId);
                    }
                }
            });

        }

        @Override
        public final void bind(int position) {
            // A payload that is not a CommentPage leaves the holder unchanged.
            Object object = items.get(position).second;
            if (object instanceof CommentPage) {
                CommentPage state = (CommentPage) object;
                this.loadState = state;
                // Binding itself starts a fetch, so every rebind of the footer can issue a
                // request.
                loadMore(state.lastId);
            }
        }

        public final void loadMore(String lastId) {
            // A null or empty cursor stops here without a request or any view change; it becomes
            // null after a page returns no comments.
            if (TextUtils.isEmpty(lastId)) {
                return;
            }
            dividerLine.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadMoreView.setVisibility(View.VISIBLE);
            // With paging finished, limitReached shows the no-more line; otherwise the footer
            // blanks its text and hides the divider.
            if (!loadState.hasMore) {
                if (loadState.limitReached) {
                    loadMoreView.setText(loadMoreView.getResources().getString(R.string.no_more_comments_line));
                } else {
                    loadMoreView.setText("");
                    dividerLine.setVisibility(View.GONE);
                }
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            loadMoreView.setVisibility(View.GONE);
            // A request that is still pending is cancelled instead of starting another one.
            if (loadState.call != null) {
                loadState.call.cancel();
                loadState.call = null;
                return;
            }
            // The call is stored in loadState so a later loadMore sees the request as pending.
            loadState.call = ApiClient.create(ApiService.class)
                    .getAllComments(postId, null, lastId, "3");
            loadState.call.enqueue(new Callback<MatchPostInfoResponse>() {
                @Override
                public final void onResponse(Call<MatchPostInfoResponse> call, Response<MatchPostInfoResponse> response) {
                    // Cleared first so the next loadMore can start a new request even when this
                    // response is discarded.
                    loadState.call = null;

                    // getContext is null once the fragment is detached, so the views are left
                    // untouched.
                    if (LoadMoreHolder.this.outerAdapter().fragment.getContext() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        MatchPostInfoResponse body = response.body();
                        // Only result 100 with a post carrying a comments list counts; every other
                        // outcome ends in onFailure.
                        if (body != null && body.result == 100) {
                            Post post = body.post;
                            if (post != null && post.comments != null) {
                                ArrayList<Pair<Integer, Object>> comments = new ArrayList<>();
                                for (Comment comment : body.post.comments) {
                                    comments.add(new Pair<>(982, comment));
                                }
                                // An empty page ends paging.
                                loadState.hasMore = comments.size() > 0;
                                if (comments.size() > 0) {
                                    // The cursor becomes the commentId of the last comment
                                    // received.
                                    loadState.lastId = ((Comment) comments.get(comments.size() - 1).second).commentId;
                                    // Inserting at size - 1 places the page before the footer:
                                    // with 10 comments plus the footer (11 items), 5 new comments
                                    // go in at index 10 and the footer moves to index 15.
                                    int size = outerAdapter().items.size() - 1;
                                    outerAdapter().items.addAll(size, comments);
                                    outerAdapter().notifyItemRangeInserted(size, comments.size());
                                } else {
                                    loadState.lastId = null;
                                }
                                // Counts the footer too: 21 comments plus the footer make 22
                                // items, which sets the flag.
                                loadState.limitReached = outerAdapter().items.size() > 21;
                                // Rebinding the footer calls loadMore with the new cursor; since
                                // call is null and hasMore is true, the next page is requested at
                                // once, so pages chain until one comes back empty.
                                outerAdapter().notifyItemChanged(outerAdapter().items.size() - 1);
                                return;
                            }
                        }

                    }
                    // Unsuccessful responses and unusable bodies reuse the failure path with a
                    // null throwable.
                    onFailure(call, null);
                }

                @Override
                public final void onFailure(Call<MatchPostInfoResponse> call, Throwable t) {
                    loadState.call = null;

                    if (outerAdapter().fragment.getContext() == null) {
                        return;
                    }

                    // The failure text stays tappable, so a tap retries from loadState.lastId.
                    loadingView.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.VISIBLE);
                    loadMoreView.setText(loadMoreView.getResources().getString(R.string.load_failed));
                }
            });
        }

        final CommonCommentsAdapter outerAdapter() {
            return CommonCommentsAdapter.this;
        }
    }

    public final class CommentHolder extends BaseCommentHolder {
        public final View titleContainer;
        public final TextView titleView;
        public final CommentView commentView;
        public final ReplyPanel replyPanel;


        public CommentHolder(View itemView) {
            super(itemView);
            // The lookups are not null-checked, so the layout must contain all four views.
            replyPanel = (ReplyPanel) itemView.findViewById(R.id.reply_panel);
            titleContainer = itemView.findViewById(R.id.title_container);
            titleView = (TextView) itemView.findViewById(R.id.comments_title);
            commentView = (CommentView) itemView.findViewById(R.id.comment_container);
        }

        @Override
        public final void bind(int position) {
            // A payload that is not a Comment leaves the holder as it was.
            Object object = items.get(position).second;
            if (object instanceof Comment) {
                Comment comment = (Comment) object;
                if (comment.isFirst) {
                    titleContainer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(comment.title)) {
                        titleView.setText(comment.title);
                    } else {
                        titleView.setText(comment.isHot ? R.string.hot_comments : R.string.all_comments);
                    }
                } else {
                    titleContainer.setVisibility(View.GONE);
                }

                // Uses the activity's support fragment manager; the last argument is true only for
                // comments that are not hot.
                commentView.setData(activity.getSupportFragmentManager(), comment, tag, !comment.isHot);

                // Replies are shown only when the list is non-empty and the fragment has a
                // fragment manager; the flag passed is true only for comments that are not hot.
                if (comment.replies != null && comment.replies.size() > 0 && fragment.getFragmentManager() != null) {
                    replyPanel.setVisibility(View.VISIBLE);
                    replyPanel.setData(fragment.getFragmentManager(), comment, comment.isHot ? false : true);
                } else {
                    replyPanel.setVisibility(View.GONE);
                }


            }
        }
    }


}
