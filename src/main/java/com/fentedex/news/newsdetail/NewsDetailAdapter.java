package com.fentedex.news.newsdetail;

import android.accounts.Account;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.core.math.MathUtils;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.CommentInputDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.common.widget.LoadingImage;
import com.fentedex.news.activity.FollowExploreActivity;
import com.fentedex.news.adapter.RelatedTopicsAdapter;
import com.fentedex.news.adapter.holder.ItemClickListener;
import com.fentedex.news.comment.CommentView;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.data.RelatedTopicsBean;
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.offline.FlowLayout;
import com.fentedex.news.synolor.SynoLorActivity;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.base.NewsDetailShareLikeRegionView;
import com.fentedex.news.widget.ReadMoreTextView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.newsdetail.support.ArticleHolder;
import app.newsdetail.support.CommentPage;
import app.newsdetail.support.DownloadComparator;
import app.newsdetail.support.EventPostClickListener;
import app.newsdetail.support.NewsDetailItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holders are inner classes, so they read items, activity, topicId, article and webMode straight
 * from this adapter.
 */
public class NewsDetailAdapter extends RecyclerView.Adapter {

    public final NewsDetailActivity activity;
    public final List<NewsDetailItem> items;
    /**
     * Copied from the article and used as the key for every comment page request.
     */
    public final String topicId;
    public final ListArticle article;
    /**
     * Only changes the label of the read-original row.
     */
    public final boolean webMode;
    public final ApiService apiService = ApiClient.createService(ApiService.class);

    public NewsDetailAdapter(NewsDetailActivity activity, ArrayList<NewsDetailItem> items, ListArticle article, boolean webMode) {
        this.activity = activity;
        this.items = items;
        // The list is sorted in place, so the caller's list object is reordered and stays the same
        // object the adapter later appends comments to.
        Collections.sort(this.items, new DownloadComparator(0));
        this.topicId = article.topicId;
        this.article = article;
        this.webMode = webMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the list yields -1, which onCreateViewHolder maps to the empty
        // holder.
        if (position < this.items.size()) {
            return this.items.get(position).type;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseDetailViewHolder) holder).bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseDetailViewHolder holder;
        // Any type without its own case, such as -1, 0 or 1, gets the empty bottom item.
        switch (viewType) {
            default:
                holder = new EmptyItemHolder(ViewHelpers.inflate(parent, R.layout.layout_bottom_empty_item,parent, false));
                break;
            case 2:
                holder = new ReadOriginalViewHolder(ViewHelpers.inflate(parent, R.layout.item_read_original_source_layout,parent, false));
                break;
            case 3:
                holder = new CopyrightViewHolder(ViewHelpers.inflate(parent, R.layout.layout_copyright_item, parent, false));
                break;
            case 4:
                holder = new TopicsViewHolder(ViewHelpers.inflate(parent, R.layout.details_related_topics, parent, false));
                break;
            case 5:
                holder = new ShareLikeViewHolder(new NewsDetailShareLikeRegionView(parent.getContext()));
                break;
            case 6:
                holder = new RecommendNewsViewHolder(ViewHelpers.inflate(parent, R.layout.layout_recommend_text, parent, false));
                break;
            // Hot comments (7) and regular comments (8) share one layout; CommentViewHolder reads
            // the type again to choose the section title.
            case 7:
            case 8:
                holder = new CommentViewHolder(ViewHelpers.inflate(parent, R.layout.layout_comment_item, parent, false));
                break;
            case 9:
                holder = new AvatarViewHolder(ViewHelpers.inflate(parent, R.layout.layout_comment_empty_item, parent,false));
                break;
            case 10:
                holder = new LoadMoreViewHolder(ViewHelpers.inflate(parent, R.layout.layout_loading_more_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each holder binds by position instead of by data, so bind can look at neighbouring items and
     * the shared adapter state.
     */
    public abstract static class BaseDetailViewHolder extends RecyclerView.ViewHolder {

        public BaseDetailViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(int position);
    }

    public final class CopyrightViewHolder extends BaseDetailViewHolder {

        public static final int TYPE_COPYRIGHT = 0;

        public CopyrightViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(int position) {
            ((ReadMoreTextView)itemView.findViewById(R.id.tv_copyright_declaration)).setText(R.string.copyright_declaration);
            // For this row the item's data must be the owner String, which is handed to the report
            // click listener.
            String owner = (String) items.get(position).data;
            itemView.findViewById(R.id.ll_report).setOnClickListener(new ItemClickListener(4, this, owner));
        }
    }

    public final class TopicsViewHolder extends BaseDetailViewHolder {
        public final FlowLayout topicsFlowLayout;
        public final LinearLayout topicsMore;
        public final TextView readMoreFrom;
        public final TextView topicName;

        public TopicsViewHolder(View itemView) {
            super(itemView);
            topicsFlowLayout = itemView.findViewById(R.id.topics_flow_layout);
            topicsMore = itemView.findViewById(R.id.topics_more);
            readMoreFrom = itemView.findViewById(R.id.sp_readmorefrom);
            topicName = itemView.findViewById(R.id.sp_topic_name);
        }

        @Override
        public final void bind(int position) {
            ListArticle listArticle = (ListArticle) items.get(position).data;
            // Special coverage wins over related topics. When it is present, the topic chips and
            // the explore link are not shown at all.
            if (listArticle.specialCoverageVO != null) {
                readMoreFrom.setVisibility(View.VISIBLE);
                topicName.setVisibility(View.VISIBLE);
                topicName.setText(String.format("#%s", listArticle.specialCoverageVO.getTips()));
                itemView.setOnClickListener(view -> SynoLorActivity.Launcher.start(activity,
                        listArticle.specialCoverageVO.getId(), null, "article_detail"));
            } else {
                if (listArticle.topicVO != null && listArticle.topicVO.getTopicList() != null) {
                    int count = listArticle.topicVO.getTopicList().size();
                    if (count > 0) {
                        topicsFlowLayout.setVisibility(View.VISIBLE);
                        topicsMore.setVisibility(View.VISIBLE);
                        // just display 3 related topic
                        count = MathUtils.clamp(count, count, 3);
                        // subList is a view over the article's topic list, and the click lambda
                        // below indexes into that same view.
                        List<RelatedTopicsBean> list = listArticle.topicVO.getTopicList().subList(0, count);
                        RelatedTopicsAdapter adapter = new RelatedTopicsAdapter(list);
                        topicsFlowLayout.setAdapter(adapter);
                        // position1 is the chip's index within the shown sublist, so it picks the
                        // matching topic id to open.
                        topicsFlowLayout.setOnItemClickListener((position1, view) ->
                                NewsTopicHomepageActivity.Navigator.start(activity, list.get(position1).getTopicId(), "related_topics_detail"));
                        topicsMore.setOnClickListener(v -> {
                            activity.startActivity(new Intent(activity, FollowExploreActivity.class));
                        });
                    }
                }
            }
        }
    }

    public final class ShareLikeViewHolder extends BaseDetailViewHolder {

        public ShareLikeViewHolder(NewsDetailShareLikeRegionView view) {
            super(view);
            // The activity is set once per created view. The listener and data change with each
            // bind because recycled views get new items.
            view.setActivity(activity);
        }

        @Override
        public final void bind(int position) {
            NewsDetailShareLikeRegionView itemView = (NewsDetailShareLikeRegionView) this.itemView;
            ArticleHolder holder = (ArticleHolder) items.get(position).data;
            // A new listener is built for every bind so that like reports refer to the item
            // currently shown.
            itemView.setActionListener(new ShareLikeActionListener(holder));
            itemView.setData(holder.article);
        }
    }

    public final class CommentViewHolder extends BaseDetailViewHolder {

        public final CommentView commentView;

        public final ReplyPanel replyPanel;
        public final View titleContainer;
        public final TextView commentsTitle;

        public CommentViewHolder(View itemView) {
            super(itemView);
            replyPanel = itemView.findViewById(R.id.reply_panel);
            titleContainer = itemView.findViewById(R.id.title_container);
            commentsTitle = itemView.findViewById(R.id.comments_title);
            commentView = itemView.findViewById(R.id.comment_container);
        }

        @Override
        public final void bind(int position) {
            NewsDetailItem item = items.get(position);
            Comment comment = (Comment) item.data;
            int type = item.type;
            // Only the first comment of a section shows the header. Type 7 gets the hot title and
            // any other type gets the all-comments title.
            if (item.first) {
                titleContainer.setVisibility(View.VISIBLE);
                int resId;
                if (7 == type) {
                    resId = R.string.hot_comments;
                } else {
                    resId = R.string.all_comments;
                }
                commentsTitle.setText(resId);
            } else {
                titleContainer.setVisibility(View.GONE);
            }

            commentView.setData(activity.getSupportFragmentManager(), comment, "news_detail", true);
            // The reply panel appears only when the comment has at least one reply. Otherwise it
            // is hidden, so a recycled view does not show a stale panel.
            if (comment.replies != null && comment.replies.size() > 0) {
                replyPanel.setVisibility(View.VISIBLE);
                replyPanel.setData(activity.getSupportFragmentManager(), comment);
            } else {
                replyPanel.setVisibility(View.GONE);
            }

        }
    }

    public class RecommendNewsViewHolder extends BaseDetailViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final TextView title;
        public final ImageView image;
        public final View titleContainer;
        public final TextView titleName;
        public final View topDivider;

        public RecommendNewsViewHolder(View itemView) {
            super(itemView);
            topDivider = itemView.findViewById(R.id.top_divider_line);
            title = itemView.findViewById(R.id.recommend_title);
            image = itemView.findViewById(R.id.img);
            titleContainer = itemView.findViewById(R.id.recommended_title_container);
            titleName = itemView.findViewById(R.id.recommended_title_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void bind(int position) {
            // Only ListArticle data is bound. For other data the views keep whatever they last
            // showed.
            if (items.get(position).data instanceof ListArticle) {
                ListArticle listArticle = (ListArticle) items.get(position).data;
                // The previous item decides whether this row starts a run of stories. If it is
                // also a ListArticle, the section header and divider are hidden. This requires a
                // prior item, so the row cannot sit at position 0.
                Object previous = items.get(position - 1).data;
                if (previous instanceof ListArticle) {
                    titleContainer.setVisibility(View.GONE);
                    topDivider.setVisibility(View.GONE);
                } else {
                    topDivider.setVisibility(View.VISIBLE);
                    titleContainer.setVisibility(View.VISIBLE);
                    // The header text depends on the first story of the run: isRelated gives the
                    // related-stories title, otherwise the recommended-read title.
                    int titleResId = listArticle.isRelated ? R.string.related_stories : R.string.recommended_read;
                    String name = activity.getString(titleResId);
                    titleName.setText(name);
                }
                title.setText(listArticle.title);
                // The image is shown whenever the URL list exists. The image loads only when the
                // list also has an entry; an empty list leaves the default drawable in a visible
                // image view.
                image.setVisibility(listArticle.imgUrls != null ? View.VISIBLE : View.GONE);
                if (listArticle.imgUrls != null && listArticle.imgUrls.size() > 0 && image.getVisibility() == View.VISIBLE) {
                    ImageLoader.loadImageWithPlaceholders(itemView.getContext(), listArticle.imgUrls.get(0), image, R.drawable.ic_default, R.drawable.ic_default);
                } else {
                    image.setImageResource(R.drawable.ic_default);
                }
                // The tag carries the article to onClick, because the listener is attached once in
                // the constructor and not per bind.
                itemView.setTag(listArticle);
            }
        }

        @Override
        public void onClick(View v) {
            ListArticle article = (ListArticle) v.getTag();
            Intent intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra("key_news_id", article.id);
            activity.startActivity(intent);
            // The current screen's result is set to canceled at the same moment the new detail
            // screen is opened for the tapped story.
            activity.setResult(Activity.RESULT_CANCELED);
            ReportUtils.logEvent("news_clicked", "channel", "recommend");
            Report.Builder builder = new Report.Builder();
            builder.referrer = "recommond";
            builder.sourceType = "0";
            builder.action = "10";
            builder.itemId = article.id;
            builder.sid = article.sid;
            builder.bottom = article.isOffline ? "Offline" : "Online";
            // indexOfRecommend is sent twice: as the progress value and inside the action
            // parameter. For example, index 2 gives progress "2" and actionParam "webmode_2".
            builder.progress = String.valueOf(article.indexOfRecommend);
            builder.actionParam = "webmode_" + article.indexOfRecommend;
            ReportHelpers.submit(builder);
        }

        @Override
        public boolean onLongClick(View v) {
            String content = (String) v.getTag();
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            return true;
        }
    }

    public final class LoadMoreViewHolder extends BaseDetailViewHolder {
        /**
         * Paging state for this row: the in-flight call, the cursor in content, whether paging
         * continues (selected), and hasMore for the end text.
         */
        public CommentPage commentPage;
        public final ApiService apiService = ApiClient.createService(ApiService.class);
        public final TextView loadMoreText;
        public final LoadingImage loadingProgress;


        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadMoreText = itemView.findViewById(R.id.load_more);
            loadingProgress = itemView.findViewById(R.id.loading_progress);
            // The spinner animation starts once when the holder is created. After that,
            // loadMoreComments only toggles its visibility.
            loadingProgress.start();
            loadMoreText.setText(loadMoreText.getContext().getString(R.string.loading_more_comments));
            // A tap only retries while paging is still on. After a failure, selected keeps its
            // last value, so tapping the failure text retries from the same cursor.
            loadMoreText.setOnClickListener(v -> {
                if (commentPage != null && commentPage.selected) {
                    loadMoreComments();
                }
            });
        }

        @Override
        public final void bind(int position) {
            // Every bind cancels the page's pending request before starting over. This keeps at
            // most one request per page, even when this row is rebound after its own insert.
            commentPage = (CommentPage) items.get(position).data;
            if (commentPage.call != null) {
                commentPage.call.cancel();
                commentPage.call = null;
            }
            // Binding fetches at once, so the next page loads as soon as this row is bound.
            loadMoreComments();
        }

        /**
         * If paging is off, shows the end text and stops. If no request is running, starts one
         * with the current cursor. If a request is already running, cancels it instead.
         */
        public final void loadMoreComments() {
            loadingProgress.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);

            // no more comments can be loaded
            if (!commentPage.selected) {
                // When paging has stopped, the no-more line shows only if hasMore was set, meaning
                // the list held more than 21 items. Otherwise the text is blank.
                if (commentPage.hasMore) {
                    loadMoreText.setText(activity.getString(R.string.no_more_comments_line));
                } else {
                    loadMoreText.setText("");
                }
                return;
            }

            loadingProgress.setVisibility(View.VISIBLE);
            loadMoreText.setVisibility(View.GONE);
            // no request in flight, start one
            if (commentPage.call == null) {
                // The cursor is commentPage.content, which is the last loaded comment id, or
                // whatever the page started with on the first call.
                commentPage.call = apiService.getAllComments(topicId, null, commentPage.content, "3");
                commentPage.call.enqueue(new Callback<MatchPostInfoResponse>() {
                    @Override
                    public void onResponse(Call<MatchPostInfoResponse> call, Response<MatchPostInfoResponse> response) {
                        // The request is cleared first if it is still the current one, so a later
                        // tap or bind can start a new one even if this response is dropped.
                        if (commentPage.call == call) {
                            commentPage.call = null;
                        }
                        // Nothing is touched if the screen is closing, the call was canceled, or
                        // the adapter list is empty. At this point items means the adapter list,
                        // because the local list is declared only further down.
                        if (activity.isFinishing() || call.isCanceled() || items.size() == 0) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            MatchPostInfoResponse body = response.body();
                            // A page counts as valid only with a successful HTTP status, result
                            // code 100, and a non-null comment list. Anything else falls through
                            // to onFailure.
                            if (body != null && body.result == 100 && body.post != null && body.post.comments != null) {
                                List<NewsDetailItem> items = new ArrayList<>();
                                for (Comment c : body.post.comments) {
                                    NewsDetailItem<Comment> item = new NewsDetailItem<>();
                                    item.type = 8;
                                    item.data = c;
                                    items.add(item);
                                }
                                // An empty page turns paging off. The cursor is then cleared, and
                                // the rebind below shows the end text instead of fetching.
                                commentPage.selected = items.size() > 0;
                                if (items.size() > 0) {
                                    NewsDetailItem<Comment> item = items.get(items.size() - 1);
                                    commentPage.content = item.data.commentId;
                                    // New comments go just before the adapter's last entry, so
                                    // this row stays last. For example, with 25 items and 10
                                    // comments, they fill positions 24 to 33 and this row moves to
                                    // 34.
                                    int insertPosition = NewsDetailAdapter.this.items.size() - 1;
                                    NewsDetailAdapter.this.items.addAll(insertPosition, items);
                                    notifyItemRangeInserted(insertPosition, items.size());
                                } else {
                                    commentPage.content = null;
                                }
                                // hasMore counts all adapter items, not only comments. It is true
                                // once the list holds 22 or more.
                                commentPage.hasMore = NewsDetailAdapter.this.items.size() > 21;
                                // Rebinding the last position reruns bind on this row. With paging
                                // still on, that starts the next request at once.
                                notifyItemChanged(NewsDetailAdapter.this.items.size() - 1);

                                return;
                            }
                        }
                        // A null Throwable is passed, and onFailure does not read it. The effect
                        // is the same failure text as a network error.
                        onFailure(call, null);
                    }

                    @Override
                    public void onFailure(Call<MatchPostInfoResponse> call, Throwable t) {
                        if (commentPage.call == call) {
                            commentPage.call = null;
                        }
                        if (activity.isFinishing() || call.isCanceled() || items.size() == 0) {
                            return;
                        }
                        // On failure, the spinner is swapped for a failure message. The request
                        // slot was already cleared above, so a later tap or bind can retry.
                        loadingProgress.setVisibility(View.GONE);
                        loadMoreText.setVisibility(View.VISIBLE);
                        loadMoreText.setText(activity.getString(R.string.load_failed));
                    }
                });
                // force to stop loading
            } else {
                // Calling this with a request already running stops it and does not start a new
                // one. The spinner stays visible until the next bind or tap.
                commentPage.call.cancel();
                commentPage.call = null;
            }
        }
    }

    public final class AvatarViewHolder extends BaseDetailViewHolder {
        public final CircleImageView avatarView;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the comment input dialog for the adapter's article, whichever avatar
                    // row was tapped.
                    CommentInputDialogFragment.newInstance(article)
                            .show(activity.getSupportFragmentManager(), "TAG_ARTICLE");
                }
            });
        }

        @Override
        public final void bind(int position) {
            Account account = AccountManager.getInstance().getAccount();
            // With no account, the default avatar is shown. With an account, the image loads only
            // when an image loader service is registered and the avatar URL is non-empty.
            // Otherwise the view keeps its current image.
            if (account == null) {
                avatarView.setImageResource(R.drawable.ic_avatar_default);
            } else {
                String userId = AccountManager.getInstance().getAvatarUrl();
                app.image.ImageLoader imageLoader = ServiceLocator.getService(app.image.ImageLoader.class);
                if (null != imageLoader && !TextUtils.isEmpty(userId)) {
                    imageLoader.load(avatarView.getContext(), userId, avatarView, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
                }
            }
        }
    }

    public final class ReadOriginalViewHolder extends BaseDetailViewHolder {

        public final TextView viewModeText;

        public ReadOriginalViewHolder(View item) {
            super(item);
            viewModeText = item.findViewById(R.id.view_mode_tv);
        }

        @Override
        public final void bind(int position) {
            Resources resources = itemView.getContext().getResources();
            // The label shows the web-mode text when webMode is true, and the read-original text
            // otherwise.
            String text = webMode ? resources.getString(R.string.view_in_web_mode) : resources.getString(R.string.read_original_source);
            viewModeText.setText(text);

            itemView.setOnClickListener(new EventPostClickListener());
        }
    }

}
