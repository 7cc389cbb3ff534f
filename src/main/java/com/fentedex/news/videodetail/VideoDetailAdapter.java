/*
 * Drives the list on the video detail screen. Each DetailItem's int type picks a view holder in
 * onCreateViewHolder, and each holder's bind casts that item's payload to the class its type
 * implies and fills its views. The adapter shares one mutable items list with its owner, and the
 * load-more row is expected to be the last item: a successful page fetch inserts new comment rows
 * just before it and then rebinds it. Holders share the adapter's activity, API service, image
 * loader and disposable set. The comment fetch reads topicId, which the owner must assign before a
 * load-more row binds.
 */
package com.fentedex.news.videodetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.CommentInputDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.common.widget.LoadingImage;
import com.fentedex.news.comment.CommentView;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.follow.homepage.VideoAuthorActivity;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.newsdetail.ReplyPanel;
import com.fentedex.news.video.ui.VideoDetailActivity;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.fentedex.news.widget.LoadingView;
import com.fentedex.news.widget.base.VideoDetailShareLikeRegionView;
import com.fentedex.news.widget.base.exposure.view.ExRelativeLayout;
import com.galviza.news.more.ke.R;

import y3.FollowStateConsumer;
import app.video.detail.model.CommentItem;
import detailmodel.CommentLoadMoreData;
import app.video.detail.model.DetailItem;
import app.video.detail.model.FollowTarget;
import detailmodel.OtherItemData;
import app.video.detail.model.RelatedItemData;
import detailmodel.ShareItemData;
import app.model.event.FollowLabelEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import app.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDetailAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, look up strings, reach the fragment manager and start follow-up
     * screens; the load-more callbacks also check isFinishing on it before touching any view.
     */
    public final FragmentActivity activity;
    /**
     * Held by reference, so the owner and the load-more callback edit the same list; each item's
     * type must match its payload class (0 FollowTarget, 1 ShareItemData, 2 and 3 RelatedItemData,
     * 4 and 5 CommentItem, 6 CommentLoadMoreData, 7 OtherItemData).
     */
    public final List<DetailItem> items;
    /**
     * Supplies the video id sent with open_author reports and is handed to the comment input
     * dialog opened from the no-comment row.
     */
    public final ListVideo listVideo;
    public final ApiService apiService = ApiClient.create(ApiService.class);
    /**
     * Looked up once per adapter; related-video thumbnails are not requested while this is null.
     */
    public final app.image.ImageLoader imageLoader = ServiceLocator.get(app.image.ImageLoader.class);
    /**
     * Receives one follow-event subscription on each bind of an info row that has an author id;
     * disposing it ends those button updates.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Post id used for the next-page comment request; nothing in this class assigns it.
     */
    public String topicId;

    /**
     * Keeps the given list itself rather than a copy, so any change the owner makes to it must be
     * followed by the matching notify call.
     */
    public VideoDetailAdapter(FragmentActivity activity, ArrayList<DetailItem> items, ListVideo listVideo) {
        this.activity = activity;
        this.items = items;
        this.listVideo = listVideo;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created in onCreateViewHolder extends BaseViewHolder2, and its bind looks
        // up the item by position on its own.
        BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;
        viewHolder.bind(position);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int position) {
        BaseViewHolder2 viewHolder = null;
        // The int argument is the view type from getItemViewType, not an adapter position; types 4
        // (hot) and 5 (all comments) share one holder, which tells them apart at bind time.
        switch (position) {
            case 0: {
                viewHolder = new VideoInfoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_video_detail_name, group, false));
                break;
            }
            case 1: {
                viewHolder = new ShareViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_video_detail_share, group, false));
                break;
            }
            case 2: {
                viewHolder = new RelatedViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_video_detail_relate, group, false));
                break;
            }
            case 3: {
                viewHolder = new NoPictureViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_video_list_nopicture, group, false));
                break;
            }
            case 4:
            case 5: {
                viewHolder = new CommentViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.layout_comment_item, group, false));
                break;
            }
            case 6: {
                viewHolder = new LoadMoreViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.layout_loading_more_item, group, false));
                break;
            }
            case 7: {
                viewHolder = new OtherViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_video_detail_other, group, false));
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        // A null list shows as an empty list rather than throwing.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final int getItemViewType(int n) {
        // The item's own type field is the view type, so every type value placed in items needs a
        // case in onCreateViewHolder.
        return this.items.get(n).type;
    }

    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(@NonNull View view) {
            super(view);
        }

        /**
         * Implementations read items.get(position).payload and cast it according to the row type.
         */
        abstract void bind(int position);
    }

    public final class VideoInfoViewHolder extends BaseViewHolder2 {
        public final TextView titleView;
        public final TextView authorView;
        public final HeaderImageView authorHeader;
        public final TextView timeView;
        public final FollowButton followButton;

        public VideoInfoViewHolder(@NonNull View view) {
            super(view);
            this.titleView = view.findViewById(R.id.video_title);
            this.authorView = view.findViewById(R.id.video_author);
            this.authorHeader = view.findViewById(R.id.video_author_header);
            this.timeView = view.findViewById(R.id.video_time);
            this.followButton = view.findViewById(R.id.follow_button);
        }

        @Override
        public final void bind(int n) {
            // The type-0 payload carries the title, author id, name and logo, publisher, follow
            // state and publish time.
            FollowTarget followTarget = (FollowTarget) VideoDetailAdapter.this.items.get(n).payload;
            if (TextUtils.isEmpty(followTarget.title)) {
                this.titleView.setVisibility(View.GONE);
            }
            final String id = followTarget.authorId;
            // Follow wiring is set up only when the author id is non-empty; otherwise the button's
            // listener and state are left untouched.
            if (!TextUtils.isEmpty(id)) {
                this.followButton.setFollowed(followTarget.followed);
                this.followButton.setFollowListener(new FollowButton.FollowListener(){

                    @Override
                    public void onFollowClick(FollowButton button) {
                        // Captures the button's state at click time, together with the author's
                        // id, name, logo and follow type Video, and passes it to requestFollow.
                        final FollowLabelData followLabelData = new FollowLabelData();
                        followLabelData.setFollowed(VideoInfoViewHolder.this.followButton.isFollowed());
                        followLabelData.setId(id);
                        followLabelData.setName(followTarget.authorName);
                        followLabelData.setLogo(followTarget.authorLogo);
                        followLabelData.setFollowType("Video");
                        FollowManager.getInstance().requestFollow(followLabelData, new FollowManager.FollowCallback(){

                            @Override
                            public void onError() {
                                // On error the button returns to the state captured in
                                // followLabelData when the click happened.
                                VideoInfoViewHolder.this.followButton.setFollowed(followLabelData.isFollowed());
                            }

                            @Override
                            public void onResult(boolean followed) {
                                // On success the button shows the state reported back by
                                // FollowManager.
                                VideoInfoViewHolder.this.followButton.setFollowed(followed);
                            }
                        });
                    }
                });
                // Keep the follow button in sync with follow changes made elsewhere
                VideoDetailAdapter.this.disposables.add(RxEventBus.Holder.INSTANCE.observeEvents(FollowLabelEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowStateConsumer(this, followTarget)));
            }
            this.titleView.setText(followTarget.title);
            this.authorView.setText(followTarget.authorName);
            // Tapping the author name logs an open_author event against the current video's id,
            // then opens that author's page.
            this.authorView.setOnClickListener(new View.OnClickListener(){

                public void onClick(View view) {
                    ReportUtils.reportEvent(VideoDetailAdapter.this.listVideo.id, "1", "open_author", "video_detail");
                    VideoAuthorActivity.start(activity, followTarget.authorId);
                }
            });
            // The avatar is shown and made clickable only when a logo URL exists; without one the
            // header view is hidden.
            if (!TextUtils.isEmpty(followTarget.authorLogo)) {
                this.authorHeader.setOnClickListener(new View.OnClickListener(){

                    public void onClick(View view) {
                        ReportUtils.reportEvent(VideoDetailAdapter.this.listVideo.id, "1", "open_author", "video_detail");
                        VideoAuthorActivity.start(activity, followTarget.authorId);
                    }
                });
                this.authorHeader.setPublisher(followTarget.publisher);
                ImageLoader.load(this.authorHeader.getContext(), followTarget.authorLogo, null, this.authorHeader);
            } else {
                this.authorHeader.setVisibility(View.GONE);
            }
            // When time is null the time text is not touched.
            if (followTarget.time != null) {
                String timeText = TimeFormatter.formatTimeAgoOrDate(followTarget.time);
                this.timeView.setText(timeText);
            }
        }
    }

    public final class ShareViewHolder extends BaseViewHolder2 {
        public final VideoDetailShareLikeRegionView shareLikeRegion;

        public ShareViewHolder(@NonNull View view) {
            super(view);
            // The inflated root must itself be a VideoDetailShareLikeRegionView or this cast
            // throws ClassCastException; the activity is handed over once per holder, while bind
            // only swaps the video.
            this.shareLikeRegion = (VideoDetailShareLikeRegionView) view;
            this.shareLikeRegion.setActivity(VideoDetailAdapter.this.activity);
        }

        @Override
        public final void bind(int n) {
            ShareItemData shareItemData = (ShareItemData) VideoDetailAdapter.this.items.get(n).payload;
            this.shareLikeRegion.setData(shareItemData.video);
        }
    }

    public final class CommentViewHolder extends BaseViewHolder2 {
        public final ReplyPanel replyPanel;
        public final View titleContainer;
        public final TextView commentsTitle;
        public final CommentView commentContainer;

        public CommentViewHolder(View view) {
            super(view);
            this.replyPanel = view.findViewById(R.id.reply_panel);
            this.titleContainer = view.findViewById(R.id.title_container);
            this.commentsTitle = view.findViewById(R.id.comments_title);
            this.commentContainer = view.findViewById(R.id.comment_container);
        }

        @Override
        public final void bind(int n) {
            CommentItem commentItem = (CommentItem) VideoDetailAdapter.this.items.get(n).payload;
            Comment comment = commentItem.comment;
            int itemType = VideoDetailAdapter.this.items.get(n).type;
            // Only items flagged showHeader show the section title: type 4 gets the hot-comments
            // string and any other type (5) gets the all-comments string.
            if (commentItem.showHeader) {
                this.titleContainer.setVisibility(View.VISIBLE);
                int titleRes = 4 == itemType ? R.string.hot_comments : R.string.all_comments;
                this.commentsTitle.setText(titleRes);
            } else {
                this.titleContainer.setVisibility(View.GONE);
            }
            FragmentActivity fragmentActivity = VideoDetailAdapter.this.activity;
            // The comment view receives the activity's fragment manager, the video_details source
            // string and true.
            this.commentContainer.setData(fragmentActivity.getSupportFragmentManager(), comment, "video_details", true);
            List<Comment> list = comment.replies;
            // The reply panel appears only when the comment has at least one reply; a null list
            // and an empty list both hide it.
            if (list != null && list.size() > 0) {
                this.replyPanel.setVisibility(View.VISIBLE);
                this.replyPanel.setData(fragmentActivity.getSupportFragmentManager(), comment);
            } else {
                this.replyPanel.setVisibility(View.GONE);
            }
        }
    }

    public final class NoPictureViewHolder extends BaseViewHolder2 implements View.OnClickListener {
        public final TextView titleView;
        public final TextView durationView;
        public final TextView authorView;
        public final TextView favorCountView;
        public final TextView commentCountView;
        public final TextView shareCountView;

        public NoPictureViewHolder(@NonNull View view) {
            super(view);
            this.titleView = view.findViewById(R.id.video_title);
            this.durationView = view.findViewById(R.id.preview_duration);
            this.authorView = view.findViewById(R.id.video_author);
            this.favorCountView = view.findViewById(R.id.video_favor_cnt);
            this.commentCountView = view.findViewById(R.id.video_comment);
            this.shareCountView = view.findViewById(R.id.video_share);
            view.setOnClickListener(this);
        }

        @Override
        public final void bind(int n) {
            RelatedItemData relatedItemData = (RelatedItemData) VideoDetailAdapter.this.items.get(n).payload;
            // The payload is stored as the view tag because onClick runs outside bind and has no
            // position to look it up by.
            this.itemView.setTag(relatedItemData);
            FragmentActivity fragmentActivity = VideoDetailAdapter.this.activity;
            // Icons are reapplied on every bind: the video icon goes above the duration, and the
            // share, comment and favor icons go before their counts, whose text is then cleared.
            Drawable drawable = AppCompatResources.getDrawable(fragmentActivity, R.drawable.ic_no_picture_video);
            this.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            Drawable drawable2 = AppCompatResources.getDrawable(fragmentActivity, R.drawable.ic_share_list);
            this.shareCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable2, null, null, null);
            Drawable drawable3 = AppCompatResources.getDrawable(fragmentActivity, R.drawable.ic_comment_list);
            this.commentCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable3, null, null, null);
            Drawable drawable4 = AppCompatResources.getDrawable(fragmentActivity, R.drawable.ic_favor_list);
            this.favorCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable4, null, null, null);
            this.titleView.setText(relatedItemData.title);
            this.durationView.setText(relatedItemData.duration);
            this.authorView.setText(relatedItemData.author);
            this.favorCountView.setText(null);
            this.commentCountView.setText(null);
            this.shareCountView.setText(null);
        }

        @Override
        public final void onClick(View view) {
            RelatedItemData relatedItemData = (RelatedItemData) this.itemView.getTag();
            Activity hostActivity = VideoDetailAdapter.this.activity;
            String relatedVideoId = relatedItemData.videoId;
            // Nothing opens when the related video has no id; otherwise VideoDetailActivity starts
            // with that videoId and KEEP_PLAYING set to true.
            if (hostActivity != null && relatedVideoId != null) {
                Intent intent = new Intent(hostActivity, VideoDetailActivity.class);
                intent.putExtra("videoId", relatedVideoId);
                intent.putExtra("KEEP_PLAYING", true);
                hostActivity.startActivity(intent);
            }
        }
    }

    public final class LoadMoreViewHolder extends BaseViewHolder2 {
        public final LoadingImage loadingProgress;
        public final TextView loadMoreText;
        public CommentLoadMoreData loadMoreData;

        public LoadMoreViewHolder(View view) {
            super(view);
            this.loadingProgress = view.findViewById(R.id.loading_progress);
            this.loadMoreText = view.findViewById(R.id.load_more);
            // Placeholder text that stays until the first bind sets the real state.
            this.loadMoreText.setText(this.loadMoreText.getContext().getString(R.string.loading_more_comments));
            this.loadMoreText.setOnClickListener(new View.OnClickListener(){

                public void onClick(View view) {
                    CommentLoadMoreData commentLoadMoreData = LoadMoreViewHolder.this.loadMoreData;
                    // A tap retries only while more pages exist, for example after a failed fetch
                    // left load_failed showing with hasMore still true.
                    if (commentLoadMoreData != null && commentLoadMoreData.hasMore) {
                        loadMore();
                    }
                }
            });
        }

        @Override
        public final void bind(int n) {
            this.loadMoreData = (CommentLoadMoreData) VideoDetailAdapter.this.items.get(n).payload;
            // Binding starts the fetch, so the next page is requested as soon as this row is
            // bound.
            this.loadMore();
        }

        public final void loadMore() {
            // Starts from the idle look, with text visible and spinner hidden; only the hasMore
            // branch swaps them.
            this.loadingProgress.setVisibility(View.GONE);
            this.loadMoreText.setVisibility(View.VISIBLE);
            if (!this.loadMoreData.hasMore) {
                // With no pages left, the text reads no_more_comments_line when showNoMore is set
                // and is blanked otherwise.
                if (this.loadMoreData.showNoMore) {
                    this.loadMoreText.setText(VideoDetailAdapter.this.activity.getString(R.string.no_more_comments_line));
                } else {
                    this.loadMoreText.setText("");
                }
            } else {
                this.loadingProgress.setVisibility(View.VISIBLE);
                this.loadMoreText.setVisibility(View.GONE);
                Call call = this.loadMoreData.call;
                // With a pending call, or with no lastCommentId, control drops past the request
                // below; a rebind therefore leaves an in-flight request running instead of
                // enqueueing a second one.
                if (call == null) {
                    String lastCommentId = this.loadMoreData.lastCommentId;
                    if (lastCommentId != null) {
                        // Fetch the next page of comments after the last loaded one
                        this.loadMoreData.call = VideoDetailAdapter.this.apiService.getAllComments(topicId, null, lastCommentId, "3");
                        // The call is stored on the shared CommentLoadMoreData rather than on the
                        // holder, so any holder bound to this item sees it. Retrofit on Android
                        // delivers these callbacks on the main thread, which lets them touch views
                        // directly.
                        this.loadMoreData.call.enqueue(new Callback<MatchPostInfoResponse>(){

                            public void onResponse(Call<MatchPostInfoResponse> call, Response<MatchPostInfoResponse> response) {
                                // Cleared before the early-return checks, so a later loadMore can
                                // enqueue again even when this response is ignored.
                                LoadMoreViewHolder.this.loadMoreData.call = null;
                                // The response may land after the screen is closing, after the
                                // call was cancelled or after
                                // the list was cleared; touching views or the list then would
                                // update a dead screen or index into an empty list.
                                if (VideoDetailAdapter.this.activity.isFinishing() || call.isCanceled() || VideoDetailAdapter.this.items.size() == 0) {
                                    return;
                                }
                                if (response.isSuccessful()) {
                                    MatchPostInfoResponse matchPostInfoResponse = response.body();
                                    // Only a body with result 100 and a non-null comments list
                                    // counts as a page; anything else, including an HTTP error
                                    // code, falls through to onFailure with a null throwable.
                                    if (matchPostInfoResponse != null && matchPostInfoResponse.result == 100 && matchPostInfoResponse.post != null && matchPostInfoResponse.post.comments != null) {
                                        ArrayList<DetailItem> arrayList = new ArrayList<DetailItem>();
                                        for (Comment comment : matchPostInfoResponse.post.comments) {
                                            DetailItem detailItem = new DetailItem();
                                            // New rows use type 5, the all-comments type, and set
                                            // only the comment on their CommentItem.
                                            detailItem.type = 5;
                                            CommentItem commentItem = new CommentItem();
                                            detailItem.payload = commentItem;
                                            commentItem.comment = comment;
                                            String commentId = comment.commentId;
                                            arrayList.add(detailItem);
                                        }
                                        // An empty page ends paging: hasMore becomes false and
                                        // lastCommentId becomes null.
                                        LoadMoreViewHolder.this.loadMoreData.hasMore = arrayList.size() > 0;
                                        if (arrayList.size() > 0) {
                                            LoadMoreViewHolder.this.loadMoreData.lastCommentId = ((CommentItem) arrayList.get(arrayList.size() - 1).payload).comment.commentId;
                                            // Inserting at size - 1 keeps the load-more row last.
                                            // Example: with 12 items, the row at index 11 and 10
                                            // new comments, the comments take indexes 11 to 20,
                                            // the row moves to 21 and size becomes 22.
                                            int insertPosition = VideoDetailAdapter.this.items.size() - 1;
                                            VideoDetailAdapter.this.items.addAll(insertPosition, arrayList);
                                            VideoDetailAdapter.this.notifyItemRangeInserted(insertPosition, arrayList.size());
                                        } else {
                                            LoadMoreViewHolder.this.loadMoreData.lastCommentId = null;
                                        }
                                        // The no-more line is allowed only once the list holds
                                        // more than 21 items; in the example above, 22 > 21, so it
                                        // would show when paging ends.
                                        LoadMoreViewHolder.this.loadMoreData.showNoMore = VideoDetailAdapter.this.items.size() > 21;
                                        // Rebinding the load-more row runs loadMore again. With
                                        // hasMore still true and call now null, the next page is
                                        // requested at once; otherwise the row shows its end
                                        // state.
                                        VideoDetailAdapter.this.notifyItemChanged(VideoDetailAdapter.this.items.size() - 1);
                                        return;
                                    }
                                }
                                // Non-success HTTP codes and unusable bodies reuse the failure
                                // path below.
                                this.onFailure(call, null);
                            }

                            public void onFailure(Call<MatchPostInfoResponse> call, Throwable throwable) {
                                LoadMoreViewHolder.this.loadMoreData.call = null;
                                if (VideoDetailAdapter.this.activity.isFinishing() || call.isCanceled() || VideoDetailAdapter.this.items.size() == 0) {
                                    return;
                                }
                                // Failure swaps the spinner back to text reading load_failed;
                                // hasMore is left as it was, so tapping the text retries.
                                LoadMoreViewHolder.this.loadingProgress.setVisibility(View.GONE);
                                LoadMoreViewHolder.this.loadMoreText.setVisibility(View.VISIBLE);
                                LoadMoreViewHolder.this.loadMoreText.setText(VideoDetailAdapter.this.activity.getString(R.string.load_failed));
                            }
                        });
                        return;
                    }
                }
            }
        }
    }

    public final class RelatedViewHolder extends BaseViewHolder2 implements View.OnClickListener {
        public final AppCompatImageView thumbnail;
        public final TextView durationView;
        public final TextView titleView;
        public final TextView authorView;

        public RelatedViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.relate_img);
            this.durationView = view.findViewById(R.id.relate_duration);
            this.titleView = view.findViewById(R.id.relate_title);
            this.authorView = view.findViewById(R.id.relate_author);
            view.setOnClickListener(this);
        }

        @Override
        public final void bind(int n) {
            RelatedItemData relatedItemData = (RelatedItemData) VideoDetailAdapter.this.items.get(n).payload;
            this.itemView.setTag(relatedItemData);
            // Only an ExRelativeLayout root gets the exposure report builder, set to the related
            // video id, action 01, position list_related and doc type 1.
            if (this.itemView instanceof ExRelativeLayout) {
                Report.Builder builder = new Report.Builder();
                builder.docId = relatedItemData.videoId;
                builder.action = "01";
                builder.publishPosition = "list_related";
                builder.docType = "1";
                ((ExRelativeLayout) this.itemView).setViewReportBuilder(builder);
            }
            this.durationView.setText(relatedItemData.duration);
            this.authorView.setText(relatedItemData.author);
            this.titleView.setText(relatedItemData.title);
            // The thumbnail is requested only for a non-empty URL with a loader present, using
            // ic_default as both placeholder and error image.
            if (!TextUtils.isEmpty(relatedItemData.thumbnail) && VideoDetailAdapter.this.imageLoader != null) {
                VideoDetailAdapter.this.imageLoader.load(VideoDetailAdapter.this.activity, relatedItemData.thumbnail, this.thumbnail, R.drawable.ic_default, R.drawable.ic_default);
            }
        }

        @Override
        public final void onClick(View view) {
            RelatedItemData relatedItemData = (RelatedItemData) this.itemView.getTag();
            // A click submits the same report fields as the exposure but with action 10, then
            // opens the related video the same way the no-picture row does.
            Report.Builder builder = new Report.Builder();
            builder.docId = relatedItemData.videoId;
            builder.action = "10";
            builder.publishPosition = "list_related";
            builder.docType = "1";
            androidx.core.os.ReportHelpers.submit(builder);
            Activity hostActivity = VideoDetailAdapter.this.activity;
            String relatedVideoId = relatedItemData.videoId;
            if (hostActivity != null && relatedVideoId != null) {
                Intent intent = new Intent(hostActivity, VideoDetailActivity.class);
                intent.putExtra("videoId", relatedVideoId);
                intent.putExtra("KEEP_PLAYING", true);
                hostActivity.startActivity(intent);
            }
        }
    }

    public final class OtherViewHolder extends BaseViewHolder2 implements View.OnClickListener {
        public final LoadingView otherLoading;
        public final LinearLayout noCommentContainer;
        public final CircleImageView commentIcon;

        public OtherViewHolder(@NonNull View view) {
            super(view);
            this.otherLoading = view.findViewById(R.id.other_loading);
            this.noCommentContainer = view.findViewById(R.id.no_comment_container);
            this.commentIcon = view.findViewById(R.id.comment_icon);
            this.otherLoading.setOnClickListener(this);
            this.noCommentContainer.setOnClickListener(this);
        }

        @Override
        public final void bind(int n) {
            OtherItemData otherItemData = (OtherItemData) VideoDetailAdapter.this.items.get(n).payload;
            // The state code is stored as the view tag so onClick can read it.
            this.itemView.setTag(otherItemData.value);
            int state = otherItemData.value;
            // -1: empty, -3: no comments yet, -7: error
            switch (state) {
                case -1: {
                    this.noCommentContainer.setVisibility(View.GONE);
                    this.otherLoading.setVisibility(View.VISIBLE);
                    // The empty and error states both hide the no-comment prompt and show the
                    // LoadingView, called with 0 and two nulls.
                    this.otherLoading.showEmpty(0, null, null);
                    this.otherLoading.setOnClickListener(this);
                    break;
                }
                case -3: {
                    this.noCommentContainer.setVisibility(View.VISIBLE);
                    this.otherLoading.setVisibility(View.GONE);
                    // In the no-comments state, the signed-in account's avatar is loaded when a
                    // URL exists; otherwise the default avatar is set directly.
                    String avatarUrl = AccountManager.getInstance().getAvatarUrl();
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        ImageLoader.loadWithPlaceholder(VideoDetailAdapter.this.activity, avatarUrl, this.commentIcon, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
                        break;
                    }
                    this.commentIcon.setImageResource(R.drawable.ic_avatar_default);
                    break;
                }
                case -7: {
                    this.noCommentContainer.setVisibility(View.GONE);
                    this.otherLoading.setVisibility(View.VISIBLE);
                    this.otherLoading.showError(0, null, null);
                    this.otherLoading.setOnClickListener(this);
                }
            }
        }

        @Override
        public final void onClick(View view) {
            int n = (Integer) this.itemView.getTag();
            // Only the no-comment container has a case here: it opens the comment input dialog for
            // the current video under the tag TAG_VIDEO.
            switch (view.getId()) {
                case R.id.no_comment_container: {
                    CommentInputDialogFragment.newInstance(VideoDetailAdapter.this.listVideo).show(VideoDetailAdapter.this.activity.getSupportFragmentManager(), "TAG_VIDEO");
                }
            }
        }
    }

}
