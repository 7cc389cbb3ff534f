/*
 * Shows each saved article as a row with title, time, publisher, comment count and a preview
 * picked by content type, and lets an edit mode turn taps into selection toggles. The owning
 * SavedFragment fills the shared `articles` list, flips `isEditMode` and `isAllSelected`, and sets
 * itself as `listener`. Each bind reads the fragment's `selectedIds` map to tick checkboxes. Each
 * edit-mode tap reports the row's id and contentType back through `updateDeleteCount`. Outside
 * edit mode a tap opens the article through ArticleNavigator.
 */
package com.fentedex.news.saved;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.ArticleNavigator;
import com.fentedex.news.adapter.holder.SaveOrHistoryViewHolder;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.MicroBlog;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppRuntime;
import app.util.DisplayFormatter;
import app.util.TimeFormatter;

public class SavedAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied: SavedFragment clears and refills this same list on every
     * load, so the rows only change if this object is mutated in place.
     */
    public final List<ListArticle> articles;
    public final FragmentActivity activity;
    /**
     * Both bindItem and onClick cast this to SavedFragment to read `selectedIds` or report
     * toggles, so anything assigned here must be a SavedFragment.
     */
    public SavedAdapter.SelectionListener listener;

    /**
     * While true, rows show a checkbox and a tap toggles selection instead of opening the article.
     */
    public boolean isEditMode;
    /**
     * Set by the fragment's select-all and cleared by the first manual toggle in onClick.
     */
    public boolean isAllSelected;

    public SavedAdapter(FragmentActivity context, ArrayList<ListArticle> articles) {
        this.articles = articles;
        this.activity = context;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns SavedItemViewHolder, so this cast holds for holders
        // this adapter created.
        SaveOrHistoryViewHolder viewHolder = (SaveOrHistoryViewHolder) holder;
        viewHolder.bindItem(position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewHelpers.inflate(parent, R.layout.save_history_item, parent, false);
        return new SavedAdapter.SavedItemViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        // A null list passed to the constructor is treated as an empty list rather than throwing.
        return articles != null ? articles.size() : 0;
    }

    /**
     * Has no methods; it only lets the fragment be stored as `listener`, which is then cast back
     * to SavedFragment.
     */
    public interface SelectionListener {
    }

    /**
     * A single row. The click listener is attached once to the whole item view in the constructor,
     * and the bound article travels to onClick through the view tag.
     */
    public final class SavedItemViewHolder extends SaveOrHistoryViewHolder implements View.OnClickListener {

        public final TextView titleView;
        public final TextView sourceView;
        public final TextView timeView;
        public final ImageView commentImage;
        public final TextView commentNumView;
        public final CircleImageView mediaImage;
        public final FrameLayout mediaFrame;
        public final ImageView mediaTypeIcon;
        public final TextView mediaDurationView;
        public final CheckBox checkBox;

        public SavedItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.saved_check);
            titleView = itemView.findViewById(com.appsflyer.R.id.title);
            sourceView = itemView.findViewById(R.id.source);
            timeView = itemView.findViewById(R.id.publish_time);
            commentImage = itemView.findViewById(R.id.comment_pic);
            commentNumView = itemView.findViewById(R.id.comment_num);
            mediaFrame = itemView.findViewById(R.id.media_frameLayout);
            mediaImage = itemView.findViewById(R.id.media_image);
            mediaTypeIcon = itemView.findViewById(R.id.media_type);
            mediaDurationView = itemView.findViewById(R.id.media_duration);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void bindItem(final int position) {
            // Rows are recycled, so every media view is hidden and the old image cleared first;
            // loadMedia only turns on what the new article needs, and without this reset a
            // text-only row would keep a previous row's picture or badge.
            mediaImage.setImageDrawable(null);
            mediaImage.setVisibility(View.GONE);
            mediaTypeIcon.setVisibility(View.GONE);
            mediaDurationView.setVisibility(View.GONE);
            mediaFrame.setVisibility(View.GONE);

            ListArticle article = articles.get(position);
            // onClick reads the article back from this tag, so it must be set on every bind.
            itemView.setTag(article);
            if (isEditMode) {
                checkBox.setVisibility(View.VISIBLE);
                // When the fragment has a listener set, the selectedIds lookup below overrides
                // this. Select-all has already put every loaded id into that map, so those rows
                // still come out checked.
                if (isAllSelected) {
                    checkBox.setChecked(true);
                }
                if (listener != null) {
                    String id = article.id;
                    // Checked exactly when the fragment's selection map holds this article's id,
                    // so ticks survive recycling and scrolling.
                    checkBox.setChecked(((SavedFragment) listener).selectedIds.get(id) != null);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
            titleView.setText(article.title);
            String time = TimeFormatter.formatConditionalTime(article.postTime, true, false);
            timeView.setText(time);
            if (article.commentNum > 0) {
                commentImage.setVisibility(View.VISIBLE);
                commentNumView.setText(DisplayFormatter.formatCountK(article.commentNum));
            } else {
                commentImage.setVisibility(View.GONE);
                commentNumView.setText(null);
            }
            if (article.publisher != null) {
                sourceView.setText(article.publisher.name);
            } else {
                sourceView.setText(null);
            }
            // A null field met inside loadMedia is logged and skipped, so the row keeps its text
            // and any media views set before the failure.
            try {
                loadMedia(article);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // Picks the preview image and media badge according to the content type
        public final void loadMedia(ListArticle article) {
            // Null is reached when a type 7002 article has no originContent, and leaves the row
            // without media.
            if (article == null) {
                return;
            }
            String placeHolderUrl = null;
            // A non-empty imgUrls wins over every type-specific branch below, so even a type 6
            // article with imgUrls shows its first image and no video badge.
            if (article.imgUrls != null && article.imgUrls.size() > 0) {
                mediaImage.setVisibility(View.VISIBLE);
                mediaFrame.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatarImage(mediaImage, article.imgUrls.get(0), placeHolderUrl, R.drawable.ic_default, R.drawable.ic_default);
            } else if (article.getType() == 6) {
                // Type 6 takes the first video's first cover URL and shows the video icon plus the
                // duration text as given.
                ListVideo video = article.videos.get(0);
                mediaImage.setVisibility(View.VISIBLE);
                mediaFrame.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatarImage(mediaImage, video.coverUrls.get(0), placeHolderUrl, R.drawable.ic_default, R.drawable.ic_default);
                mediaTypeIcon.setVisibility(View.VISIBLE);
                mediaTypeIcon.setImageResource(R.drawable.ic_icon_video);
                mediaDurationView.setVisibility(View.VISIBLE);
                mediaDurationView.setText(video.duration);
            } else if (article.getType() == 15) {
                // Type 15 prefers an image picked from the first microblog. It falls back to
                // backgroundPic with the follow placeholder drawable, and shows nothing if both
                // are empty.
                List<MicroBlog> microblogVOS = article.microblogVOS;
                if (microblogVOS != null && microblogVOS.size() > 0) {
                    mediaImage.setVisibility(View.VISIBLE);
                    mediaFrame.setVisibility(View.VISIBLE);
                    ImageLoader.loadAvatarImage(mediaImage, AppRuntime.pickImageUrl(microblogVOS.get(0), false), placeHolderUrl, R.drawable.ic_default, R.drawable.ic_default);
                } else {
                    if (!TextUtils.isEmpty(article.backgroundPic)) {
                        mediaImage.setVisibility(View.VISIBLE);
                        mediaFrame.setVisibility(View.VISIBLE);
                        ImageLoader.loadAvatarImage(mediaImage, article.backgroundPic, placeHolderUrl, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
                    }
                }
            } else if (article.getType() == 16) {
                List<MicroBlog> microblogVOS = article.microblogVOS;
                if (microblogVOS != null && microblogVOS.size() > 0) {
                    MicroBlog microBlog = microblogVOS.get(0);
                    mediaImage.setVisibility(View.VISIBLE);
                    mediaFrame.setVisibility(View.VISIBLE);
                    // For type 16, fuzzyUrl is passed in the slot the other branches fill with a
                    // null placeholder URL. videoTime goes through AppRuntime.formatDuration, not
                    // shown raw.
                    String defaultUrl = microBlog.thumbnail;
                    ImageLoader.loadAvatarImage(mediaImage, defaultUrl, microBlog.fuzzyUrl, R.drawable.ic_default, R.drawable.ic_default);
                    mediaDurationView.setText(AppRuntime.formatDuration(microBlog.videoTime));
                    mediaTypeIcon.setVisibility(View.VISIBLE);
                    mediaTypeIcon.setImageResource(R.drawable.ic_icon_video);
                    mediaDurationView.setVisibility(View.VISIBLE);
                }
            } else if (article.getType() == 7000) {
                List<MicroBlog> microblogVOS = article.microblogVOS;
                if (microblogVOS != null && microblogVOS.size() > 0) {
                    // Type 7000 shows the first microblog's linkImage only when it is non-empty,
                    // with no badge.
                    String imgUrl = article.microblogVOS.get(0).linkImage;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        mediaImage.setVisibility(View.VISIBLE);
                        mediaFrame.setVisibility(View.VISIBLE);
                        ImageLoader.loadAvatarImage(mediaImage, imgUrl, placeHolderUrl, R.drawable.ic_default, R.drawable.ic_default);
                    }
                }
            } else if (article.getType() == 7002) {
                // Type 7002 renders the nested originContent through this same method, so the row
                // previews the inner article using all the rules above.
                loadMedia(article.originContent);
            } else if (article.getType() == 6000) {
                mediaImage.setVisibility(View.VISIBLE);
                mediaFrame.setVisibility(View.VISIBLE);
                // Type 6000 always shows the fixed vote drawable, with no network load.
                mediaImage.setImageResource(R.drawable.post_vote_ic);
            } else if (article.getType() == 9 || article.getType() == 10) {
                // Types 9 and 10 take the first cover of audioVO and show the listening icon with
                // the duration string as given.
                AudioVO audioVO = article.audioVO;
                mediaImage.setVisibility(View.VISIBLE);
                mediaFrame.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatarImage(mediaImage, audioVO.coverUrls.get(0), placeHolderUrl, R.drawable.ic_default, R.drawable.ic_default);
                mediaDurationView.setText(audioVO.duration);
                mediaTypeIcon.setVisibility(View.VISIBLE);
                mediaTypeIcon.setImageResource(R.drawable.svg_notification_listening_icon);
                mediaDurationView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onClick(View v) {
            if (isEditMode) {
                // A manual toggle ends the select-all state, so later binds rely only on the
                // fragment's selectedIds map.
                isAllSelected = false;
                checkBox.setChecked(!checkBox.isChecked());
                if (listener != null) {
                    ListArticle article = (ListArticle) itemView.getTag();
                    ((SavedFragment) listener).updateDeleteCount(article.id, article.contentType, checkBox.isChecked());
                }
            } else {
                // This listener is only attached to itemView, so `v` is the tagged item view here.
                ListArticle article = (ListArticle) v.getTag();
                ArticleNavigator.openArticleDetail(activity, article, "");
            }
        }
    }

}
