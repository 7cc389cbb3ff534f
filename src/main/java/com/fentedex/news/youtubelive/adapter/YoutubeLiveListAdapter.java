/*
 * Binds the rows of a live-post list, reading both the row count and each row's article from the
 * presenter by position. The constructor registers the adapter with the presenter, and
 * onCreateViewHolder passes the activity to every holder for navigation and share dialogs.
 * onBindViewHolder clears the recycled row and then fills in the publisher, an optional date
 * header, a relative post time and the HTML body. It then fills a media area whose kind is chosen
 * by the first attached microblog item.
 */
package com.fentedex.news.youtubelive.adapter;

import app.util2.AppRuntime;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.PlayStateCallback;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MicroBlog;
import com.fentedex.news.youtubelive.contract.YoutubeLiveListContract;
import com.fentedex.news.youtubelive.contract.YoutubeLiveListContract.Presenter;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.youtube.listener.HtmlLinkUtils;

import app.util.DisplayFormatter;
import app.util.TimeFormatter;

public class YoutubeLiveListAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    public final YoutubeLiveListContract.Presenter presenter;

    public YoutubeLiveListAdapter(FragmentActivity activity, YoutubeLiveListContract.Presenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // Runs last in the constructor, after both fields are set, so the presenter gets a fully
        // initialised adapter.
        presenter.attachAdapter(this);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        YoutubeLiveListItemViewHolder holder = (YoutubeLiveListItemViewHolder) viewHolder;
        ListArticle article = presenter.getArticle(position);
        // At position 0 this is -1, so there is no previous article and the date header is shown.
        int previousPosition = position - 1;
        // the date header is shown on the first item and wherever the day changes
        ListArticle previousArticle = previousPosition >= 0 && previousPosition < getItemCount()
                ? presenter.getArticle(previousPosition) : null;
        // An article whose postTime falls on the same calendar day as its predecessor's gets no
        // header; a null article or predecessor forces one.
        boolean showDate = previousArticle == null || article == null
                || !TimeFormatter.isSameDay(previousArticle.postTime, article.postTime);
        if (article != null) {
            holder.article = article;
            // Holders are recycled, so every view is reset first; otherwise text, logo or media
            // from a previously bound article would stay visible.
            holder.dateView.setText("");
            holder.dateView.setVisibility(View.GONE);
            holder.timeView.setText("");
            holder.nameView.setText("");
            holder.logoView.setImageResource(R.drawable.ic_default);
            holder.titleView.setText("");
            holder.mediaContainer.setVisibility(View.GONE);
            ArticleSource publisher = article.publisher;
            if (publisher != null) {
                holder.nameView.setText(publisher.name);
                ImageLoader.loadWithPlaceholder(BaseApp.getContext(), publisher.authorLogo, holder.logoView, R.drawable.ic_default, R.drawable.ic_default);
            }
            if (showDate) {
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setText(TimeFormatter.formatMonthDayYear(article.postTime));
            } else {
                holder.dateView.setVisibility(View.GONE);
            }
            long postTime = article.postTime;
            // The thresholds are one hour and two minutes in milliseconds. For example, an elapsed
            // time of 150000 ms is neither, so it shows 150000 / 60000 = 2 minutes ago. A post
            // time in the future gives a negative elapsed time, which shows "just now".
            long elapsed = System.currentTimeMillis() - postTime;
            String timeText;
            if (elapsed >= 3600000L) {
                timeText = TimeFormatter.formatWithPattern(postTime, "HH:mm");
            } else if (elapsed < 120000L) {
                timeText = BaseApp.getContext().getString(R.string.just_now);
            } else {
                timeText = DisplayFormatter.getFormattedString(BaseApp.getContext(), R.string.min_ago_suffix, elapsed / 60000L);
            }
            holder.timeView.setText(timeText);
            // If the HTML conversion throws, the error is only printed and the title stays empty
            // from the reset above.
            try {
                holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.titleView.setText(HtmlLinkUtils.toClickableHtml(article.body));
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<MicroBlog> microblogVOS = article.microblogVOS;
            if (microblogVOS != null && microblogVOS.size() > 0) {
                // Only the first item's type decides the media kind for the whole row, even if
                // later items differ.
                MicroBlog blog = microblogVOS.get(0);
                int type = blog.type;
                if (type == 1) {
                    holder.mediaContainer.setVisibility(View.VISIBLE);
                    holder.photoGroupView.setVisibility(View.VISIBLE);
                    holder.videoContainer.setVisibility(View.GONE);
                    // An exact size is set only for a lone image; with several images the grid
                    // keeps its own layout.
                    if (microblogVOS.size() == 1) {
                        holder.photoGroupView.setSingleImageSize(microblogVOS.get(0).width, microblogVOS.get(0).height, false);
                    }
                    // The two lists are filled in the same order, so index i in each refers to the
                    // same photo.
                    ArrayList<String> fuzzyUrls = new ArrayList<>();
                    ArrayList<String> photoUrls = new ArrayList<>();
                    for (MicroBlog photo : microblogVOS) {
                        fuzzyUrls.add(photo.fuzzyUrl);
                        photoUrls.add(AppRuntime.pickImageUrl(photo, microblogVOS.size() != 1));
                    }
                    holder.photoGroupView.setUrlList(photoUrls, fuzzyUrls);
                    holder.photoGroupView.setPhotoClickListener(new PlayStateCallback(holder, article));
                } else if (type == 2) {
                    // Clears any preview bitmap left by an earlier binding before the new
                    // thumbnail loads.
                    holder.playerView.getPreview().setBackground(null);
                    holder.playerView.getPreview().setImageBitmap(null);
                    holder.playerView.showHint(8);
                    holder.playerView.showPreview(0);
                    holder.mediaContainer.setVisibility(View.VISIBLE);
                    holder.photoGroupView.setVisibility(View.GONE);
                    holder.videoContainer.setVisibility(View.VISIBLE);
                    // An originUrl that is non-empty and starts with "http" is tagged "201".
                    // Anything else, including null or empty, is tagged "202".
                    String sourceType = !TextUtils.isEmpty(blog.originUrl) && blog.originUrl.startsWith("http") ? "201" : "202";
                    holder.playerView.setVideoUrl(null, blog.originUrl, sourceType);
                    holder.playerView.setActivity(holder.activity);
                    holder.playerView.setPreviewDuration(AppRuntime.formatDuration(blog.videoTime));
                    holder.playerView.getPreview().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.load(holder.itemView.getContext(), blog.thumbnail, null, holder.playerView.getPreview());
                    // The holder receives the playback and control callbacks, which read the
                    // article bound just above.
                    holder.playerView.setListener(holder);
                    holder.playerView.setEventListener(holder);
                } else {
                    // Types other than 1 and 2 get no media area.
                    holder.mediaContainer.setVisibility(View.GONE);
                }
            } else {
                holder.mediaContainer.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated without attaching it to the parent, as RecyclerView requires; the
        // activity is passed on for the holder's navigation.
        return new YoutubeLiveListItemViewHolder(androidx.concurrent.futures.ViewHelpers.inflate(parent, R.layout.youtube_live_list_item, parent, false), activity);
    }

    @Override
    public final int getItemCount() {
        // Both the count and getArticle read the same presenter, so positions passed to getArticle
        // stay within this count.
        return presenter.getItemCount();
    }
}
