/*
 * Keeps all its state in fields of the holder and its activity. holder.dialog keeps the current
 * error dialog so the next error can dismiss it. State changes drive holder.isCompleted and
 * holder.playCount, and holder.startTime is read for the first-frame timing. The swipe tip goes
 * into activity.popupWindow, and the rule that shows it once is kept in the shared preference
 * lannetro_tip_1, which outlives any single holder.
 */
package com.fentedex.news.lannetro.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.widget.CommonDialogFragment;
import com.fentedex.news.lannetro.activity.PopupTouchDismissListener;
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.news.player.lannetro.LannetroPlayerController;
import com.galviza.news.more.ke.R;

import java.util.List;

/**
 * Receives player events for one LannetroViewHolder and updates its error dialog, pause icon, cover,
 * play count and first-frame report. Callbacks with empty bodies ignore their events.
 */
public final class PlayerStateListener implements LannetroPlayerController.PlayerEventListener {

    public final LannetroViewHolder holder;

    public PlayerStateListener(LannetroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPlayerError(com.google.android.exoplayer2.PlaybackException error) {
        // Dismisses the previous error dialog so repeated errors do not stack; the state-loss
        // variant still works after the activity has saved its state.
        if (holder.dialog != null) {
            holder.dialog.dismissAllowingStateLoss();
        }
        // A visible pause icon is the state GestureListener treats as paused, so a single tap
        // after the error calls startPlayback.
        holder.pauseIcon.setVisibility(View.VISIBLE);
        LannetroDetailsActivity context = holder.activity;
        String msg = context.getResources().getString(R.string.lannetro_load_failed);
        // The three listeners go into the arguments through putParcelable, so each must be
        // Parcelable; only the retry listener holds the holder.
        LoadFailedDismissListener dismissListener = new LoadFailedDismissListener();
        String negText = context.getResources().getString(R.string.cancel);
        LoadFailedCancelListener cancelListener = new LoadFailedCancelListener();
        String posText = context.getResources().getString(R.string.retry);
        LoadFailedRetryListener retryListener = new LoadFailedRetryListener(holder);
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        CommonDialogFragment fragment = new CommonDialogFragment();
        // Bundle holding the (empty) title and the message
        Bundle bundle = androidx.fragment.app.ArgsRecordHelpers.stringArgs("STRING_TITLE", null, "STRING_MSG", msg);
        bundle.putString("STRING_OK", posText);
        bundle.putParcelable("ONOKCLICKLISTENER", retryListener);
        bundle.putString("STRING_CANCEL", negText);
        bundle.putParcelable("ONCANCELCLICKLISTENER", cancelListener);
        // Touches outside the dialog do not cancel it, which is why the outside-touch listener is
        // null.
        bundle.putBoolean("canceledOnTouchOutside", false);
        bundle.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", null);
        bundle.putParcelable("ONDISMISSLISTENER", dismissListener);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "change_language");
        // Stored so that the next onPlayerError can dismiss this dialog before it shows a new one.
        holder.dialog = fragment;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // updateLoading runs on every state change while playWhenReady is true, whatever the new
        // state is.
        if (playWhenReady) {
            holder.updateLoading();
        }
        // isCompleted is set on READY and cleared on IDLE, so each BUFFERING after a READY adds
        // one play. The sequence IDLE, BUFFERING, READY, BUFFERING ends with playCount 1.
        switch (playbackState) {
            case Player.STATE_IDLE:
                holder.isCompleted = false;
                // IDLE shows the cover again, and it stays up until the next onRenderedFirstFrame
                // hides it.
                holder.coverView.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_BUFFERING:
                if (holder.isCompleted) {
                    holder.playCount++;
                }
                break;
            case Player.STATE_ENDED:
                break;
            case Player.STATE_READY:
                holder.isCompleted = true;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        // INVISIBLE rather than GONE keeps the space the cover takes in the layout.
        holder.coverView.setVisibility(View.INVISIBLE);
        long time = System.currentTimeMillis();
        long diff;
        // A startTime below 1 means no start was recorded, so 0 is reported instead of a
        // difference from the epoch.
        if (holder.startTime < 1) {
            diff = 0;
        } else {
            diff = time - holder.startTime;
        }
        ReportUtils.reportExposureWithTime(
                null,
                holder.video.id,
                "1",
                "lannetro_firstframe",
                "lannetro_detail",
                diff
        );
        LannetroDetailsActivity activity = holder.activity;
        int position = holder.getAdapterPosition();
        // Show the "drag up to switch" tip once, if a next video exists
        if (PreferenceUtils.getSharedPreferences().getBoolean("lannetro_tip_1", true)) {
            LannetroDetailsAdapter adapter = activity.adapter;
            // For 5 items the limit is 5 - 1 - 1 = 3, so only positions 0, 1 and 2 show the tip.
            // At later positions the flag stays true, so a later video at an earlier position can
            // still show it.
            if (adapter != null && position < adapter.getItemCount() - 1 - 1) {
                // The flag is cleared before the popup is built, so the tip appears at most once
                // while the preference holds false.
                PreferenceUtils.getSharedPreferences().edit().putBoolean("lannetro_tip_1", false).apply();
                View tipView = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_tip, null, false);
                TextView tipText = (TextView) tipView.findViewById(R.id.tvb);
                tipText.setText(BaseApp.getAppContext().getString(R.string.drag_up_to_switch));
                activity.popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                activity.popupWindow.setTouchInterceptor(new PopupTouchDismissListener(activity));
                activity.popupWindow.showAtLocation(activity.recyclerView, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {}

    @Override
    public final void onEvents(Player player, Player.Events events) {}

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    public final void onLoadingChanged(boolean isLoading) {}

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public final void onPlaybackStateChanged(int state) {}

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {}

    @Override
    public final void onPositionDiscontinuity(int reason) {}

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    @Override
    public final void onRepeatModeChanged(int repeatMode) {}

    public final void onSeekProcessed() {}

    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {}

    public final void onStaticMetadataChanged(List metadataList) {}

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {}

    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {}
}
