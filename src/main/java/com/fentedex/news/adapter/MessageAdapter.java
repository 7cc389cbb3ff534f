/*
 * Feeds a RecyclerView of messages, followed by one footer row that loads further pages from the
 * server. getItemViewType maps each message's type to a row kind: reply, like, boutique comment,
 * or a blank row for anything else. The position just past the list becomes the footer, and
 * onBindViewHolder only forwards to each holder's own bind. When the footer is bound it requests
 * the page after the last message's id, appends the results to `items` and refreshes the whole
 * adapter. A rebound footer requests again while hasMore is still true. Tapping a reply or like
 * row opens the replies screen through a URI, and tapping a boutique row reports the click and
 * opens the news detail screen.
 */
package com.fentedex.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.data.Message;
import com.fentedex.news.data.MessageDetail;
import com.fentedex.news.data.MessageInfo;
import com.fentedex.news.data.MessageResponse;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.LoadingMoreNew;
import com.galviza.news.more.ke.R;
import com.netease.tech.uibus.UIBusService;

import app.image.ImageLoader;
import app.util.TimeFormatter;

import java.net.ConnectException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating rows, reading strings, loading avatars and starting NewsDetailActivity.
     */
    public final Context context;
    /**
     * Raw list of Message objects shared by every holder. The footer appends pages to it, and
     * while it is empty the adapter shows no rows at all, not even the footer.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Each holder reads its own row from `items` by position, so the adapter passes only the
     * index.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(int position);

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Row for message types with no matching layout; it shows empty_item and binds nothing.
     */
    public final class EmptyViewHolder extends ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
        }
    }

    /**
     * Row for type 4 messages, inflated from message_like.
     */
    public final class LikeViewHolder extends ViewHolder {
        public final TextView likeTime;
        public final TextView nickName;
        public final TextView replyQuote;
        public final TextView official;
        public final CircleImageView avatar;

        public final class LikeClickListener implements View.OnClickListener {
            @Override
            public final void onClick(View view) {
                MessageDetail messageDetailVar = (MessageDetail) view.getTag();
                UIBusService uiBusService = ServiceLocator.getService(UIBusService.class);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("morebuzz://replies_detail?postId=");
                sb2.append(messageDetailVar.postId);
                sb2.append("&commentId=");
                sb2.append(messageDetailVar.firstCommentId);
                uiBusService.openUri(sb2.toString(), null);
            }
        }

        public LikeViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            this.nickName = (TextView) view.findViewById(R.id.nick_name);
            this.likeTime = (TextView) view.findViewById(R.id.like_time);
            TextView likeSign = (TextView) view.findViewById(R.id.like_sign);
            this.replyQuote = (TextView) view.findViewById(R.id.reply_quote);
            this.official = (TextView) view.findViewById(R.id.official);
            view.setOnClickListener(new LikeClickListener());
        }

        @Override
        public void bind(int i) {
            // Role 1 gets a bold name (style 1) and the official badge. Every other role gets the
            // normal style and no badge. Both cases are set so a recycled view does not keep the
            // previous row's look.
            MessageInfo messageInfoVar = ((Message) MessageAdapter.this.items.get(i)).detail.info;
            boolean z = ((Message) MessageAdapter.this.items.get(i)).role == 1;
            this.itemView.setTag(((Message) MessageAdapter.this.items.get(i)).detail);
            ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
            if (z) {
                this.nickName.setTypeface(Typeface.defaultFromStyle(1));
                this.official.setVisibility(0);
            } else {
                this.official.setVisibility(8);
                this.nickName.setTypeface(Typeface.defaultFromStyle(0));
            }
            this.nickName.setText(messageInfoVar.name);
            // Loads the avatar only when an ImageLoader is registered and the URL is non-empty.
            // Otherwise it sets the default drawable, which also clears an image left from a
            // recycled row.
            if (imageLoader != null && !TextUtils.isEmpty(messageInfoVar.avatar)) {
                imageLoader.load(MessageAdapter.this.context, messageInfoVar.avatar, this.avatar, R.drawable.avatar, R.drawable.avatar);
            } else {
                this.avatar.setImageResource(R.drawable.avatar);
            }
            // Like rows use formatConditionalTime, while reply and boutique rows use
            // formatTimeAgo.
            this.likeTime.setText(TimeFormatter.formatConditionalTime(messageInfoVar.displayTime, true, false));
            // The quoted line is the me_line string followed by the trimmed content, so leading
            // and trailing whitespace from the server is never shown.
            StringBuilder sb2 = new StringBuilder();
            sb2.append(MessageAdapter.this.context.getString(R.string.me_line));
            sb2.append(messageInfoVar.ctt.trim());
            this.replyQuote.setText(sb2.toString());
        }
    }

    /**
     * Row for type 1 messages, inflated from message_reply. It works like the like row but adds
     * the trimmed reply text below the quote.
     */
    public final class ReplyViewHolder extends ViewHolder {
        public final TextView nickName;
        public final TextView replyTime;
        public final TextView replyQuote;
        public final TextView replyContent;
        public final TextView official;
        public final CircleImageView avatar;

        /**
         * Builds the same replies_detail URI as the like row from the tagged MessageDetail's
         * postId and firstCommentId.
         */
        public final class ReplyClickListener implements View.OnClickListener {
            @Override
            public final void onClick(View view) {
                MessageDetail messageDetailVar = (MessageDetail) view.getTag();
                UIBusService uiBusService = ServiceLocator.getService(UIBusService.class);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("morebuzz://replies_detail?postId=");
                sb2.append(messageDetailVar.postId);
                sb2.append("&commentId=");
                sb2.append(messageDetailVar.firstCommentId);
                uiBusService.openUri(sb2.toString(), null);
            }
        }

        public ReplyViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            this.nickName = (TextView) view.findViewById(R.id.nick_name);
            this.replyTime = (TextView) view.findViewById(R.id.reply_time);
            TextView replySign = (TextView) view.findViewById(R.id.reply_sign);
            this.replyQuote = (TextView) view.findViewById(R.id.reply_quote);
            this.replyContent = (TextView) view.findViewById(R.id.reply_content);
            this.official = (TextView) view.findViewById(R.id.official);
            view.setOnClickListener(new ReplyClickListener());
        }

        @Override
        public void bind(int i) {
            MessageInfo messageInfoVar = ((Message) MessageAdapter.this.items.get(i)).detail.info;
            boolean z = ((Message) MessageAdapter.this.items.get(i)).role == 1;
            this.itemView.setTag(((Message) MessageAdapter.this.items.get(i)).detail);
            ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
            if (z) {
                this.nickName.setTypeface(Typeface.defaultFromStyle(1));
                this.official.setVisibility(0);
            } else {
                this.nickName.setTypeface(Typeface.defaultFromStyle(0));
                this.official.setVisibility(8);
            }
            this.nickName.setText(messageInfoVar.name);
            if (imageLoader != null && !TextUtils.isEmpty(messageInfoVar.avatar)) {
                imageLoader.load(MessageAdapter.this.context, messageInfoVar.avatar, this.avatar, R.drawable.avatar, R.drawable.avatar);
            } else {
                this.avatar.setImageResource(R.drawable.avatar);
            }
            // Uses relative time, unlike the like row's conditional format.
            this.replyTime.setText(TimeFormatter.formatTimeAgo(messageInfoVar.displayTime));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(MessageAdapter.this.context.getString(R.string.me_line));
            sb2.append(messageInfoVar.ctt.trim());
            this.replyQuote.setText(sb2.toString());
            // Trims the reply before showing it, matching the quote line above.
            this.replyContent.setText(messageInfoVar.reply.trim());
        }
    }

    /**
     * Row for type 6 messages. It reuses the message_like layout and fills like_sign with the
     * article title. Its click listener is set in bind, not the constructor, because the listener
     * keeps this row's MessageDetail.
     */
    public final class BoutiqueViewHolder extends ViewHolder {
        public final CircleImageView avatar;
        public final TextView nickName;
        public final TextView likeTime;
        public final TextView likeSign;
        public final TextView replyQuote;
        public final TextView official;

        public BoutiqueViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            this.nickName = (TextView) view.findViewById(R.id.nick_name);
            this.likeTime = (TextView) view.findViewById(R.id.like_time);
            this.likeSign = (TextView) view.findViewById(R.id.like_sign);
            this.replyQuote = (TextView) view.findViewById(R.id.reply_quote);
            this.official = (TextView) view.findViewById(R.id.official);
        }

        @Override
        public void bind(int i) {
            MessageDetail messageDetailVar = ((Message) MessageAdapter.this.items.get(i)).detail;
            MessageInfo messageInfoVar = ((Message) MessageAdapter.this.items.get(i)).detail.info;
            boolean z = ((Message) MessageAdapter.this.items.get(i)).role == 1;
            this.itemView.setTag(((Message) MessageAdapter.this.items.get(i)).detail);
            ImageLoader imageLoader = ServiceLocator.getService(ImageLoader.class);
            if (z) {
                this.nickName.setTypeface(Typeface.defaultFromStyle(1));
                this.official.setVisibility(0);
            } else {
                this.nickName.setTypeface(Typeface.defaultFromStyle(0));
                this.official.setVisibility(8);
            }
            this.nickName.setText(messageInfoVar.name);
            if (imageLoader != null && !TextUtils.isEmpty(messageInfoVar.avatar)) {
                imageLoader.load(MessageAdapter.this.context, messageInfoVar.avatar, this.avatar, R.drawable.avatar, R.drawable.avatar);
            } else {
                this.avatar.setImageResource(R.drawable.avatar);
            }
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Reports a button_click with referrer message_boutique for the content id,
                    // then opens NewsDetailActivity on that id with is_from_big_picture_comment
                    // set.
                    Report.Builder builder = new Report.Builder();
                    builder.itemId = messageDetailVar.contentId;
                    builder.action = "button_click";
                    builder.referrer = "message_boutique";
                    ReportUtils.submitReport(builder.build());
                    Intent intent = new Intent(BoutiqueViewHolder.this.getAdapter().context, NewsDetailActivity.class);
                    intent.putExtra("key_news_id", messageDetailVar.contentId);
                    intent.putExtra("is_from_big_picture_comment", true);
                    BoutiqueViewHolder.this.getAdapter().context.startActivity(intent);
                }
            });
            this.likeTime.setText(TimeFormatter.formatTimeAgo(messageInfoVar.displayTime));
            // Fills the like_sign view with the message_boutique_comment string, formatted with
            // this detail's title.
            this.likeSign.setText(this.likeSign.getResources().getString(R.string.message_boutique_comment, messageDetailVar.title));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(MessageAdapter.this.context.getString(R.string.me_line));
            sb2.append(messageInfoVar.ctt.trim());
            this.replyQuote.setText(sb2.toString());
        }

        public final MessageAdapter getAdapter() {
            return MessageAdapter.this;
        }
    }

    /**
     * Footer row. It keeps the paging cursor (lastMessageId), whether more pages may exist, and
     * the request in flight.
     */
    public final class LoadMoreViewHolder
            extends ViewHolder {
        public final LoadingMoreNew loadingView;
        public String lastMessageId;
        public boolean hasMore = true;
        public Call<MessageResponse> request;

        public LoadMoreViewHolder(View view) {
            super(view);
            this.loadingView = (LoadingMoreNew) view.findViewById(R.id.loading);
            // A tap on the loading view starts a new request. loadMore does not check hasMore, so
            // this is how a row that showed an error retries.
            this.loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LoadMoreViewHolder.this.loadMore();
                }
            });
        }

        /**
         * The footer exists only when `items` is non-empty (see getItemCount), so reading the last
         * element is in range. Each bind resets the cursor to the current last message before any
         * automatic load.
         */
        @Override
        public void bind(int position) {
            MessageAdapter messageAdapterVar = MessageAdapter.this;
            this.lastMessageId = ((Message) messageAdapterVar.items.get(messageAdapterVar.items.size() - 1)).messageId;
            if (this.hasMore) {
                loadMore();
            }
        }

        /**
         * Cancels any earlier request first, so only one page request is in flight from this
         * holder.
         */
        public final void loadMore() {
            Call<MessageResponse> call = this.request;
            if (call != null) {
                call.cancel();
            }
            this.loadingView.showLoading();
            AccountManager accountManager = AccountManager.getInstance();
            accountManager.getAccount();
            this.request =
                    ApiClient.createService(ApiService.class).getMessageList(this.lastMessageId);
            // Retrofit on Android delivers these callbacks on the main thread, so they can touch
            // views and `items` directly.
            this.request.enqueue(new Callback<MessageResponse>() {
                @Override
                public final void onFailure(Call<MessageResponse> call, Throwable th2) {
                    // Any failure stops automatic loading on later binds. A ConnectException shows
                    // the wifi error, and any other error shows the failed string; a tap on the
                    // footer retries either way.
                    LoadMoreViewHolder.this.hasMore = false;
                    if (th2 instanceof ConnectException) {
                        LoadingMoreNew loadingMoreNew = LoadMoreViewHolder.this.loadingView;
                        loadingMoreNew.showWifiError();
                        return;
                    }
                    LoadingMoreNew loadingMoreNew2 = LoadMoreViewHolder.this.loadingView;
                    LoadMoreViewHolder loadMoreViewHolder = LoadMoreViewHolder.this;
                    loadingMoreNew2.showError(loadMoreViewHolder.getAdapter().context.getString(R.string.failed));
                }

                @Override
                public final void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                    // A non-2xx response, a null body or a body that reports failure returns
                    // without changing the footer or hasMore.
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccessful()) {
                            // An empty page ends paging either way. With more than 20 items
                            // already listed it shows the empty end marker, for example 25 items.
                            // With 20 or fewer it hides the footer, for example 8 items.
                            if (response.body().messages.size() == 0) {
                                MessageAdapter messageAdapterVar = LoadMoreViewHolder.this.getAdapter();
                                if (messageAdapterVar.items.size() > 20) {
                                    LoadingMoreNew loadingMoreNew3 = LoadMoreViewHolder.this.loadingView;
                                    loadingMoreNew3.showEmpty(null);
                                    LoadMoreViewHolder.this.hasMore = false;
                                    return;
                                }
                            }
                            if (response.body().messages.size() == 0) {
                                LoadingMoreNew loadingMoreNew2 = LoadMoreViewHolder.this.loadingView;
                                loadingMoreNew2.hide();
                                LoadMoreViewHolder.this.hasMore = false;
                                return;
                            }
                            // On a non-empty page the footer hides, the page is appended, and the
                            // cursor moves to the last new message's id. For example, 20 items
                            // plus a page of 10 gives 30 items with the cursor at item 30. The
                            // full refresh then rebinds rows, and a rebound footer may request the
                            // next page.
                            LoadMoreViewHolder.this.hasMore = true;
                            LoadingMoreNew loadingMoreNew = LoadMoreViewHolder.this.loadingView;
                            loadingMoreNew.hide();
                            MessageAdapter adapter = LoadMoreViewHolder.this.getAdapter();
                            adapter.items.addAll(response.body().messages);
                            LoadMoreViewHolder loadMoreViewHolder = LoadMoreViewHolder.this;
                            ArrayList list = adapter.items;
                            loadMoreViewHolder.lastMessageId = ((Message) list.get(list.size() - 1)).messageId;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        public final MessageAdapter getAdapter() {
            return MessageAdapter.this;
        }
    }

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds one row for the footer after the messages. For example, 5 messages give 6 rows, with
     * positions 0 to 4 as messages and 5 as the footer. With no messages it returns 0, so no
     * footer is bound and no load starts.
     */
    @Override
    public int getItemCount() {
        if (this.items.size() == 0) {
            return 0;
        }
        return this.items.size() + 1;
    }

    /**
     * View types: message type 1 gives 1 (reply), 4 gives 2 (like), 6 gives 4 (boutique), and any
     * other type gives -1. The position past the last message gives 3 (footer).
     */
    @Override
    public int getItemViewType(int i) {
        if (i < this.items.size()) {
            if (((Message) this.items.get(i)).type == 1) {
                return 1;
            }
            if (((Message) this.items.get(i)).type == 4) {
                return 2;
            }
            if (((Message) this.items.get(i)).type == 6) {
                return 4;
            }
            return -1;
        }
        return 3;
    }

    /**
     * Every holder made by onCreateViewHolder extends the inner ViewHolder, so this cast always
     * holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ViewHolder) viewHolder).bind(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        // Builds the holder for each view type, inflating without attaching. Type 1 becomes a
        // reply row, 2 a like row, 3 the footer and 4 a boutique row. Anything else, including -1,
        // becomes the blank row.
        if (i == 1) {
            return new ReplyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.message_reply, group, false));
        }
        if (i == 2) {
            return new LikeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.message_like, group, false));
        }
        if (i == 3) {
            return new LoadMoreViewHolder(LayoutInflater.from(this.context).inflate(R.layout.message_load, group, false));
        }
        if (i != 4) {
            return new EmptyViewHolder(androidx.concurrent.futures.ViewHelpers.inflate(group, R.layout.empty_item, group, false));
        }
        // Boutique rows share the message_like layout with like rows; they differ only in binding.
        return new BoutiqueViewHolder(LayoutInflater.from(this.context).inflate(R.layout.message_like, group, false));
    }
}
