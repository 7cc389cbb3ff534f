/*
 * Binds one tile of the feed, which is either a video card or, for view type 1, the trailing
 * "more" tile. The type is fixed at construction, so bind takes the same branch for the holder's
 * whole life. The video branch fills in the title, the counts and the cover, attaches a
 * FeedItemClickListener and, when the item view is an ExCardView, gives it a report builder for
 * exposure tracking. bindWithPayloads refreshes only the two counts for partial updates.
 */
package com.fentedex.news.lannetro.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.widget.base.exposure.view.ExCardView;
import com.galviza.news.more.ke.R;

import java.util.List;

import app.util.DisplayFormatter;
import app.util.DrawableUtils;

public final class FeedViewHolder extends RecyclerView.ViewHolder {

    public final Fragment fragment;
    public final ImageView coverImage;
    public final ImageView shadowImage;
    public final TextView playCountText;
    public final TextView likeCountText;
    public final TextView titleText;
    public final TextView moreVideosText;
    public final ImageView playIcon;
    /**
     * Page tag carried into the reports sent by this tile and by its click listeners.
     */
    public final String sourcePage;
    /**
     * In bind, 1 selects the "more" tile and any other value selects a video card.
     */
    public final int viewType;

    public FeedViewHolder(String sourcePage, Fragment fragment, @NonNull View itemView, int viewType) {
        super(itemView);
        this.fragment = fragment;
        this.sourcePage = sourcePage;
        this.viewType = viewType;
        coverImage = itemView.findViewById(R.id.iv);
        shadowImage = itemView.findViewById(R.id.shadow);
        playCountText = itemView.findViewById(R.id.tv_play);
        playIcon = itemView.findViewById(R.id.iv_play);
        likeCountText = (TextView) itemView.findViewById(R.id.tv_zan);
        titleText = itemView.findViewById(R.id.tv_title);
        moreVideosText = itemView.findViewById(R.id.more_videos);
    }


    void bind(List<ListVideo> videos, int position) {
        // The "more" tile ignores videos and position. It shows a fixed image and label and hands
        // clicks to FeedMoreClickListener.
        if (viewType == 1) {
            this.shadowImage.setVisibility(View.GONE);
            this.likeCountText.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            moreVideosText.setVisibility(View.VISIBLE);
            coverImage.setImageResource(R.drawable.lannetro_more_video);
            itemView.setOnClickListener(new FeedMoreClickListener(this));
        } else {
            this.shadowImage.setVisibility(View.VISIBLE);
            this.likeCountText.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            moreVideosText.setVisibility(View.GONE);

            // The adapter gives the last position to the "more" tile, so video cards get indexes
            // from 0 to size - 1 and this get stays in range.
            ListVideo video = videos.get(position);
            String vid = video.id;
            // A new listener on each bind captures this position and list, so a recycled holder
            // opens the item it now shows.
            itemView.setOnClickListener(new FeedItemClickListener(this, position, video, videos));
            Drawable viewDrawable = DrawableUtils.getTintedDrawable(this.likeCountText.getContext(), R.drawable.ic_icon_view, Color.WHITE);
            playCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(viewDrawable, null, null, null);
            Drawable voteDrawable = DrawableUtils.getTintedDrawable(this.likeCountText.getContext(), R.drawable.ic_icon_vote, Color.WHITE);
            this.likeCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(voteDrawable, null, null, null);
            titleText.setText(video.title);
            playCountText.setText(DisplayFormatter.formatCountK(video.viewNum));
            this.likeCountText.setText(DisplayFormatter.formatCountK(video.likeNum));

            // The placeholder is set first so a recycled holder doesn't keep the previous cover
            // while the new one loads. It also stays in place when the video has neither a GIF URL
            // nor any cover URL.
            coverImage.setImageResource(R.drawable.bg_lannetro_video_holder);
            // A GIF URL takes priority over the covers. Otherwise only the first cover URL is
            // loaded, passed together with the first fuzzy image, or with an empty string when
            // there is none.
            if (!TextUtils.isEmpty(video.gifUrl)) {
                ImageLoader.loadWebpImage(coverImage.getContext(), video.gifUrl, null, coverImage, R.drawable.bg_lannetro_video_holder, R.drawable.bg_lannetro_video_holder);
            } else if (video.coverUrls != null && video.coverUrls.size() > 0) {
                String cover = (video.fuzzyImgUrls != null && video.fuzzyImgUrls.size() != 0) ? video.fuzzyImgUrls.get(0) : "";
                ImageLoader.loadWebpImage(coverImage.getContext(), video.coverUrls.get(0), cover, this.coverImage, R.drawable.bg_lannetro_video_holder, R.drawable.bg_lannetro_video_holder);
            }

            // Exposure data is attached only when the item view is an ExCardView. sourceVal uses
            // the same 1-based numbering as the click report, so position 0 becomes
            // lannetro_feed_1.
            if (itemView instanceof ExCardView) {
                Report.Builder builder = new Report.Builder();
                builder.vuid = vid;
                builder.title = video.title;
                builder.sourcePage = sourcePage;
                builder.sourcePos = "01";
                builder.sourceVal = "lannetro_feed_" + (position + 1);
                builder.sourceType = "1";

                ((ExCardView) itemView).setViewReportBuilder(builder);
            }
        }
    }

    /**
     * Partial-update path: only the play and like counts change, while the cover, title and
     * listener stay as they are, so no image is reloaded. As in bind, position must index a real
     * video.
     */
    void bindWithPayloads(@NonNull List videos, int position) {
        ListVideo lv = (ListVideo) videos.get(position);
        String playCount = DisplayFormatter.formatCountK(lv.viewNum);
        playCountText.setText(playCount);

        String likeCount = DisplayFormatter.formatCountK(lv.likeNum);
        likeCountText.setText(likeCount);
    }
}
