/*
 * Binds one row of the video list: the title, the formatted play and like counts with white-tinted
 * icons, and a cover image, plus a click listener that opens the details screen. bind stores the
 * shown video in a field that the click listener reads. It also reports a view exposure the first
 * time a video is fully bound.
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

import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.ListVideo;
import com.galviza.news.more.ke.R;

import java.util.List;

import app.util.DisplayFormatter;
import app.util.DrawableUtils;

public final class ListVideoViewHolder extends RecyclerView.ViewHolder {
    public final Fragment fragment;
    public final ImageView coverImage;
    public final ImageView shadowImage;
    public final TextView playCountText;
    public final TextView likeCountText;
    public final TextView titleText;
    /**
     * Video from the latest bind; it is null until the first bind. ListItemClickListener reads its
     * id when the row is tapped.
     */
    public ListVideo video;

    public ListVideoViewHolder(
            Fragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        coverImage = (ImageView) itemView.findViewById(R.id.iv);
        shadowImage = (ImageView) itemView.findViewById(R.id.shadow);
        playCountText = (TextView) itemView.findViewById(R.id.tv_play);
        likeCountText = (TextView) itemView.findViewById(R.id.tv_zan);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
    }

    /**
     * partially is true for payload binds from LannetroListVideoAdapter. Such binds still redraw
     * the whole row but skip the exposure report.
     */
    public void bind(int position, List videos, boolean partially) {
        ListVideo video = (ListVideo) videos.get(position);
        this.video = video;
        // Report the exposure only once per video, and not on partial rebinds.
        if (!partially) {
            if (!video.isUpload) {
                // The flag is set on the ListVideo object itself, so it survives recycling and
                // rebinding. A video reported once is not reported again by later binds.
                video.isUpload = true;
                ReportUtils.reportSimpleExposure(video.id, "1", "01", "lannetro_list");
            }
        }
        itemView.setOnClickListener(new ListItemClickListener(position, this, videos));
        Drawable viewDrawable = DrawableUtils.getTintedDrawable(likeCountText.getContext(), R.drawable.ic_icon_video_play, Color.WHITE);
        playCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(viewDrawable, null, null, null);
        Drawable voteDrawable = DrawableUtils.getTintedDrawable(likeCountText.getContext(), R.drawable.ic_icon_vote, Color.WHITE);
        likeCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(voteDrawable, null, null, null);
        String ts = video.title;
        titleText.setText(ts);
        String formatCountK = DisplayFormatter.formatCountK(video.viewNum);
        playCountText.setText(formatCountK);
        String lnmCount = DisplayFormatter.formatCountK(video.likeNum);
        likeCountText.setText(lnmCount);
        // The placeholder is set first so a recycled row doesn't show the previous cover while
        // loading. It also stays in place when there is no GIF URL and no cover URL.
        coverImage.setImageResource(R.drawable.bg_lannetro_video_holder);
        String gifUrl = video.gifUrl;
        if (!TextUtils.isEmpty(gifUrl)) {
            ImageLoader.loadWebpImage(coverImage.getContext(), video.gifUrl, null, this.coverImage, R.drawable.bg_lannetro_video_holder, R.drawable.bg_lannetro_video_holder);
        } else {
            List coverUrls = video.coverUrls;
            if (coverUrls != null && coverUrls.size() > 0) {
                List fuzzyImgUrls = video.fuzzyImgUrls;
                // Only the first cover URL is loaded. It is passed with the first fuzzy image, or
                // with an empty string when that list is null or empty.
                String cover = (fuzzyImgUrls == null || fuzzyImgUrls.size() == 0) ? "" :  video.fuzzyImgUrls.get(0);
                ImageLoader.loadWebpImage(coverImage.getContext(), video.coverUrls.get(0), cover, this.coverImage, R.drawable.bg_lannetro_video_holder, R.drawable.bg_lannetro_video_holder);
            }
        }
    }
}
