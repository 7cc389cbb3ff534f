/*
 * Holds the views of one live-list row and reacts to its clicks and video player callbacks. The
 * constructor looks up the views and registers the holder as the click listener for the author
 * area and the three share buttons. The adapter later sets article and makes the holder the
 * player's listener, so every handler depends on that binding. Starting a preview pauses audio,
 * releases the shared player and then plays this row's video. Other callbacks open the detail
 * screen, post a PlayStateEvent on the event bus, or send playback reports.
 */
package com.fentedex.news.youtubelive.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.microblog.ui.view.PhotoGroupView;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.youtubelive.YoutubeDetailActivity;
import com.news.player.widget.BaseVideoView;
import com.galviza.news.more.ke.R;

import video.playback.PlayerManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.util.ShareUtils;

import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;
import playback.PlayStateEvent;

public class YoutubeLiveListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, BaseVideoView.PlaybackListener, BaseVideoView.ControlListener {
    /**
     * Set by the adapter on each bind and null until the first one; the click handlers and player
     * callbacks all read this field.
     */
    public ListArticle article;
    public static final int defaultType = 0;
    public CircleImageView logoView;
    public TextView nameView;
    public TextView dateView;

    public TextView timeView;
    public TextView titleView;
    public View mediaContainer;
    public PhotoGroupView photoGroupView;
    public BaseVideoView playerView;
    public View videoContainer;
    public View authorContainer;
    /**
     * Supplied by the adapter, which is built with a FragmentActivity, so the cast in onClick
     * holds for holders created there.
     */
    public final Activity activity;

    public YoutubeLiveListItemViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        initViews(itemView);
    }

    private void initViews(View itemView) {

        nameView = itemView.findViewById(R.id.tv_name);
        titleView = itemView.findViewById(R.id.tv_title);
        logoView = itemView.findViewById(R.id.iv_logo);
        mediaContainer = itemView.findViewById(R.id.media_container);
        photoGroupView = itemView.findViewById(R.id.photo_group);
        // Caps the photo grid at nine images, whatever the size of the list passed by the adapter.
        photoGroupView.setMaxPhotoNum(9);
        playerView = itemView.findViewById(R.id.player_view);
        videoContainer = itemView.findViewById(R.id.video_container);
        authorContainer = itemView.findViewById(R.id.author_container);
        authorContainer.setOnClickListener(this);
        dateView = itemView.findViewById(R.id.tv_date);

        timeView = itemView.findViewById(R.id.tv_time);

        // All three share buttons go to onClick, where they open the same dialog.
        itemView.findViewById(R.id.share_fb).setOnClickListener(this);
        itemView.findViewById(R.id.share_whatsapp).setOnClickListener(this);
        itemView.findViewById(R.id.share_twitter).setOnClickListener(this);
    }

    @Override
    public final void onBack() {
        // Announces the player state change on the event bus so that other subscribers can react.
        RxEventBus.Holder.INSTANCE.post(new PlayStateEvent());
    }

    @Override
    public final void onPlayPrepared() {
        if (article != null && article.microblogVOS != null && article.microblogVOS.size() > 0) {
            // Uses the same first-item originUrl that the adapter passed to setVideoUrl; if it is
            // empty, no screen opens.
            String videoId = article.microblogVOS.get(0).originUrl;
            if (!TextUtils.isEmpty(videoId)) {
                Intent intent = new Intent(activity, YoutubeDetailActivity.class);
                intent.putExtra("video_id", videoId);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final void onReplay() {
        RxEventBus.Holder.INSTANCE.post(new PlayStateEvent());
    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.share_fb:
            case R.id.share_twitter:
            case R.id.share_whatsapp:
                // The share target is chosen inside the dialog; the button pressed does not affect
                // what is passed here.
                ShareUtils.showShareDialog(((FragmentActivity) activity).getSupportFragmentManager(), article);
                break;
            case R.id.author_container:
                if (article != null && article.publisher != null) {
                    FollowLabelData data = new FollowLabelData();
                    // The follow page is identified by the publisher's author id and type; with no
                    // bound article or publisher, the click does nothing.
                    data.id = article.publisher.authorId;
                    data.followType = article.publisher.type;
                    FollowLabelRouter.openFollowLabel(itemView.getContext(), data, new String[]{null});
                }
                break;
            default:
        }
    }

    @Override
    public final void onPlayRequested() {
    }

    @Override
    public final void onPreviewPlay() {
        // stop any audio playback before the video starts
        AudioPlayer player = PlaybackConnector.getInstance().player;
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
        // The order matters: audio is paused and the shared player released before this view
        // starts. This keeps another player from running alongside this one.
        PlayerManager.getInstance(BaseApp.getContext()).release();

        playerView.play();
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onControllerHidden() {
    }

    @Override
    public final void onBufferChanged(long position) {
    }

    @Override
    public final void onPlayProgress(long position) {
        // Reports the position given by this callback under the first_frame event for this list.
        ReportUtils.reportFirstFrame(null, article.id, "1", "first_frame", "live_streaming_list", position);
    }

    @Override
    public final void onPlayPosition(long position, long duration) {
        // Dividing position by duration gives the fraction played. Formatting with US symbols
        // always uses a dot as the decimal separator, so 30000 of 120000 gives "0.25".
        float fractionalData = (position * 1f / (duration));
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String showData = df.format(fractionalData);
        ReportUtils.reportProgress(null, article.id, "1", "video_progress", "live_streaming_list", position, showData);
    }

    @Override
    public final void onPlayCompleted() {
        // Sends its report first, then posts the same state event as onBack and onReplay.
        ReportUtils.reportPlayStart(null, article.id, "1", "start_play", "live_streaming_list");
        RxEventBus.Holder.INSTANCE.post(new PlayStateEvent());
    }

    @Override
    public final void onVideoSizeChanged(int mWidth, int mHeight) {

    }
}
