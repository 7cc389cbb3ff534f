/*
 * Runs a paged video feed: the adapter binds video rows plus one trailing loading row, and when
 * scrolling settles on a new item it stops the player of the previously snapped row and starts the
 * newly snapped one. Network state, kept in netStatus and refreshed by a connectivity receiver
 * registered on attach, gates playback: with no network a retry dialog appears, and on mobile data
 * a continue-or-pause dialog may appear, depending on the autoplay_non_wifi preference and two
 * static consent flags. onAttachedToRecyclerView must run before playCurrent or currentHolder,
 * since both use the RecyclerView and layout manager it stores. The activity is asked for more
 * videos when fewer than five rows exist or the snapped row is near the end.
 */
package com.fentedex.news.lannetro.adapter;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import pushdetail.PushDetailTarget;
import app.util.TimeFormatter;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.widget.CommonDialogFragment;
import com.fentedex.news.listening.presenter.TaskRunnable;
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.netease.plugin.webcontainer.utils.Tools;
import com.news.player.lannetro.PlaybackProgressUpdater;
import com.news.player.lannetro.LannetroPlayerController;
import com.galviza.news.more.ke.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LannetroDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Receives load-more requests; when null, no load-more request is ever made. Callers cast it
     * back to PushDetailTarget to reach its activity.
     */
    @Nullable
    public final LoadMoreListener listener;
    public final LannetroDetailsActivity activity;
    /**
     * Item view the snap helper last settled on; null until playCurrent first finds a snapped
     * view. currentHolder resolves the playing holder from it.
     */
    public View currentView;
    public RecyclerView recyclerView;
    public NetworkChangeReceiver netReceiver;
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Weak references let holders the RecyclerView discards be collected while the adapter still
     * tracks every video holder it has bound.
     */
    public final ArrayList<WeakReference<LannetroViewHolder>> playerHolders = new ArrayList<>();
    public final ArrayList items;
    public RecyclerView.LayoutManager layoutManager;
    public CommonDialogFragment dialogFragment;
    /**
     * Last connectivity status seen; a null value is treated as "no network" and leads to the
     * error dialog.
     */
    public String netStatus;

    //control hide dialog
    public static boolean nonWifiAllowed = false;
    //control noti dialog if wifi disconnected
    public static boolean wifiDisconnectAllowed = false;
    /**
     * Tag of the snapped view, compared on scroll idle so that playback restarts only when a
     * different item has settled into place.
     */
    public String currentTag;

    /**
     * Reacts to connectivity broadcasts. The mobile-data branch compares against the status stored
     * before this broadcast, so only a WIFI to MOBILE change shows the dialog. A MOBILE to MOBILE
     * repeat shows nothing.
     */
    public final class NetworkChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent){
            final String status = Tools.getNetStatus(context);
            if (status == null) {
                showNetErrorDialog();
            } else if (TextUtils.equals(status, "MOBILE")) {
                // The dialog appears only if non-Wi-Fi autoplay is turned off, the user has not
                // already chosen to continue, the previous status was WIFI and an item is showing.
                // The preference defaults to true when unset, so by default this branch is
                // skipped.
                if ((!PreferenceUtils.getAppPrefs()
                        .getBoolean("autoplay_non_wifi", true)) && (!wifiDisconnectAllowed) && "WIFI".equals(netStatus) && currentView != null) {
                    LannetroViewHolder viewHolder = currentHolder();
                    if (viewHolder != null) {
                        viewHolder.pauseIcon.setVisibility(View.VISIBLE);
                        viewHolder.player.pausePlayback();
                    }

                    // Any dialog still open is dismissed first, so at most one dialog is tracked
                    // in dialogFragment at a time.
                    if (dialogFragment != null) {
                        dialogFragment.dismissAllowingStateLoss();
                    }
                    String tip = activity.getResources().getString(R.string.lannetro_wifi_disconnected);
                    CommonDialogFragment.Builder.OnClickListener onClickListener = new CommonDialogFragment.Builder.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialogInterface){

                        }
                    };
                    String finish = activity.getResources().getString(R.string.lannetro_pause);
                    CommonDialogFragment.Builder.OnClickListener finishListener = new CommonDialogFragment.Builder.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialogInterface){
                            dialogFragment.dismissAllowingStateLoss();
                        }
                    };
                    String text = activity.getResources().getString(R.string.lannetro_continue);
                    CommonDialogFragment.Builder.OnClickListener textListener = new CommonDialogFragment.Builder.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialogInterface){
                            dialogFragment.dismissAllowingStateLoss();
                            // The flag is static, so after one "continue" no adapter instance
                            // shows this dialog again while the process lives.
                            wifiDisconnectAllowed = true;
                            LannetroViewHolder holder = currentHolder();
                            if (holder != null) {
                                holder.resumePlayback();
                            }
                        }
                    };
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    CommonDialogFragment fragment = new CommonDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("STRING_TITLE", null);
                    bundle.putString("STRING_MSG", tip);
                    bundle.putString("STRING_OK", text);
                    bundle.putParcelable("ONOKCLICKLISTENER", textListener);
                    bundle.putString("STRING_CANCEL", finish);
                    bundle.putParcelable("ONCANCELCLICKLISTENER", finishListener);
                    bundle.putBoolean("canceledOnTouchOutside", false);
                    bundle.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", null);
                    bundle.putParcelable("ONDISMISSLISTENER", onClickListener);
                    fragment.setArguments(bundle);
                    fragment.show(fragmentManager, "change_language");
                    dialogFragment = fragment;
                }
            } else if (TextUtils.equals(status, "WIFI")) {
                // nothing to do when switching to wifi
            }

            // Updated last, after the branches above have compared against the old value.
            netStatus = status;
        }
    }

    /**
     * The PushDetailTarget argument is stored as the LoadMoreListener field and later cast back,
     * so the object passed in must be both.
     */
    public LannetroDetailsAdapter(ArrayList items, LannetroDetailsActivity activity, PushDetailTarget listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    public interface LoadMoreListener {}

    /**
     * Switches playback to the item the snap helper currently centres. It first stops the old
     * holder: reports its progress, sends a completion exposure if it finished, resets its
     * progress, pauses it and cancels its share animation. Then it records the new view and tag
     * and either shows a network dialog or starts the new holder.
     */
    public final void playCurrent() {
        View snapView = snapHelper.findSnapView(layoutManager);

        if (snapView == null) {
            return;
        }
        int pos = this.layoutManager.getPosition(snapView);
        if (pos < 0) {
            return;
        }
        // currentView still names the previous item here. When the "continue" button calls this
        // method again for the same snapped view, this step pauses that same holder before the
        // final branch restarts it.
        if (currentView != null) {
            final LannetroViewHolder currentHolder = currentHolder();
            if (currentHolder != null) {
                currentHolder.reportProgress();
                if (currentHolder.isCompleted) {
                    ReportUtils.uploadExposure(null, currentHolder.video.id, "1",  "lannetro_buffering_times", "lannetro_detail", 0L, String.valueOf(currentHolder.playCount));
                }
                currentHolder.playProgress = 0L;
                currentHolder.pauseIcon.setVisibility(View.GONE);
                final LannetroPlayerController playerController = currentHolder.player;
                if (playerController.player != null){
                    // Seeks within the current media item and stops both loading and
                    // play-when-ready, so the old row stays idle while off screen.
                    playerController.player.seekTo(playerController.player.getCurrentMediaItemIndex(),
                            -9223372036854775807L);
                    playerController.loadControl.setPaused(true);
                    playerController.player.setPlayWhenReady(false);
                }
                currentHolder.updateLoading();
                if (currentHolder.animator != null) {
                    currentHolder.animator.cancel();
                    currentHolder.animator = null;
                }
            }
        }
        // Recorded before the network checks, so the dialogs and their buttons act on the newly
        // snapped item.
        currentView = snapView;
        currentTag = (String)snapView.getTag();

        if (netStatus == null) {
            showNetErrorDialog();
        } else if (!PreferenceUtils.getAppPrefs()
                .getBoolean("autoplay_non_wifi", true) && !nonWifiAllowed && !"WIFI".equals(netStatus)) {
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }

            final LannetroViewHolder viewHolder = currentHolder();
            if (viewHolder != null) {
                viewHolder.player.loadControl.setPaused(true);
            }

            String tip = activity.getResources().getString(R.string.lannetro_non_wifi);
            CommonDialogFragment.Builder.OnClickListener onClickListener = new CommonDialogFragment.Builder
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface) {

                }
            };
            String finish = activity.getResources().getString(R.string.lannetro_pause);
            CommonDialogFragment.Builder.OnClickListener finishListener = new CommonDialogFragment.Builder
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface) {
                    // The pause button leaves nonWifiAllowed false, so the next snap onto another
                    // item asks again.
                    dialogFragment.dismissAllowingStateLoss();
                    final LannetroViewHolder holder = currentHolder();
                    if (holder != null) {
                        holder.pauseIcon.setVisibility(View.VISIBLE);
                        holder.player.pausePlayback();
                    }
                }
            };
            String text = activity.getResources().getString(R.string.lannetro_continue);
            CommonDialogFragment.Builder.OnClickListener textListener = new CommonDialogFragment.Builder
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface) {
                    dialogFragment.dismissAllowingStateLoss();
                    // Set before re-entering playCurrent so the recursive call skips this branch
                    // and starts playback.
                    nonWifiAllowed = true;

                    playCurrent();
                }
            };
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            CommonDialogFragment fragment = new CommonDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("STRING_TITLE", null);
            bundle.putString("STRING_MSG", tip);
            bundle.putString("STRING_OK", text);
            bundle.putParcelable("ONOKCLICKLISTENER", textListener);
            bundle.putString("STRING_CANCEL", finish);
            bundle.putParcelable("ONCANCELCLICKLISTENER", finishListener);
            bundle.putBoolean("canceledOnTouchOutside", false);
            bundle.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", null);
            bundle.putParcelable("ONDISMISSLISTENER", onClickListener);
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, "change_language");
            dialogFragment = fragment;
        } else {
            // Normal start path: reset the play count, report exposure, arm the share animation
            // and start the player.
            final LannetroViewHolder viewHolder = currentHolder();
            if (viewHolder != null) {
                viewHolder.playCount = 0;
                ReportUtils.reportSimpleExposure(viewHolder.video.id, "1", "03", "lannetro_detail");
                if (viewHolder.animator == null) {
                    // The scale pulses from 1.0 to 0.8 and back every 440 ms without end, after a
                    // 7000 ms delay. It is built once per holder and only started if it is not
                    // already running.
                    viewHolder.animator = ValueAnimator.ofFloat(1.f, 0.8f);
                    viewHolder.animator.setRepeatMode(ValueAnimator.REVERSE);
                    viewHolder.animator.setRepeatCount(ValueAnimator.INFINITE);
                    viewHolder.animator.setDuration(440).setInterpolator(new AccelerateDecelerateInterpolator());
                    viewHolder.animator.addListener(new ShareAnimatorListener(viewHolder));
                    viewHolder.animator.addUpdateListener(new ScaleAnimatorUpdateListener(viewHolder));
                    viewHolder.animator.setStartDelay(7000);
                }
                if (!viewHolder.animator.isStarted()) {
                    viewHolder.animator.start();
                }
                viewHolder.updateLoading();
                // Start time for this viewing, taken after the loading indicator is refreshed.
                viewHolder.startTime = System.currentTimeMillis();
                final LannetroPlayerController playerController = viewHolder.player;
                PlaybackProgressUpdater progressUpdater = playerController.progressUpdater;
                SimpleExoPlayer player = playerController.player;
                LannetroPlayerController.PlayerEventListener listener;
                // The progress updater is rebound to the controller's current player: its listener
                // is removed from whatever player it held and added to the new one. This keeps it
                // from staying registered on a stale instance. With no player, both its player and
                // its adapter are cleared.
                if (player == null) {
                    listener = null;
                    progressUpdater.player = null;
                } else {
                    listener = playerController.adapter;
                }
                if (progressUpdater.player != null) {
                    progressUpdater.player.removeListener(progressUpdater.playerListener);
                }
                progressUpdater.player = player;
                progressUpdater.adapter = listener;
                if (player != null) {
                    player.addListener(progressUpdater.playerListener);
                }

                if (playerController.player != null) {
                    // Seeks within the current item and sets play-when-ready, so playback begins
                    // as soon as the player is ready.
                    playerController.player.seekTo(playerController.player.getCurrentMediaItemIndex(), -9223372036854775807L);
                    playerController.player.setPlayWhenReady(true);
                }
                // 1 is the idle playback state
                if (playerController.player != null && (playerController.player != null ? playerController.player.getPlaybackState() : 1) == 1) {
                    // An idle player has no prepared media, so the controller's source is set
                    // again and prepared. This happens after setPlayWhenReady(true), so preparing
                    // leads straight into playback.
                    playerController.player.setMediaSource(playerController.mediaSource, true);
                    playerController.player.prepare();
                }
                if (playerController.activity != null) {
                    // Keeps the screen awake while a video plays; the flag is added to the
                    // controller's activity window.
                    playerController.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    }

    @Nullable
    public final LannetroViewHolder currentHolder() {
        if (currentView == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(currentView);
        if (viewHolder instanceof LannetroViewHolder) {
            return (LannetroViewHolder) viewHolder;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The extra row is the trailing loading row. For example, 3 items give a count of 4.
        // Because 4 is below 5, the activity is asked to load more each time this is called,
        // unless TimeFormatter.isDoubleClick returns true.
        int count = this.items == null ? 0 : this.items.size() + 1;
        if (count < 5) {
            if (!TimeFormatter.isDoubleClick() && listener != null) {
                ((LannetroDetailsActivity) ((PushDetailTarget) listener).activity).loadMoreVideos(false);
            }
        }
        return count;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The RecyclerView and its layout manager are stored before anything else, because the
        // snap helper, the scroll listener and playCurrent all read them. The layout manager must
        // already be set on the RecyclerView when the adapter attaches, or this field stays null.
        this.recyclerView = recyclerView;
        layoutManager = this.recyclerView.getLayoutManager();
        super.onAttachedToRecyclerView(this.recyclerView);
        // Baseline status, so the receiver's first broadcast has a previous value to compare
        // against.
        netStatus = Tools.getNetStatus(activity);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                View snapView = snapHelper.findSnapView(layoutManager);
                int pos = recyclerView.getChildAdapterPosition(snapView);
                // Work is done only once scrolling is idle, so the load-more check and the player
                // switch happen once per settle, not for each frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Near-end check. For example, with 10 items the count is 11, so settling on
                    // position 7 (greater than 6) asks for more. The argument tells the activity
                    // whether the snapped view is still the playing one.
                    if (pos > getItemCount() - 5) {
                        if (null != listener){
                            if (!TimeFormatter.isDoubleClick()){
                                ((LannetroDetailsActivity) ((PushDetailTarget) listener).activity).loadMoreVideos(snapView == currentView);
                            }
                        }
                    }
                    // Only a change of snapped item, detected by tag, restarts playback. Small
                    // drags that settle back on the same item leave the player alone.
                    if (!TextUtils.equals((String) snapView.getTag(), currentTag)) {
                        activity.showTips();
                        playCurrent();
                    }
                }
            }
        });

        if (items != null && !items.isEmpty()) {
            // The task is posted only when items already exist, so it runs after the
            // RecyclerView's next layout pass.
            recyclerView.post(new TaskRunnable(2, this, recyclerView));
        }
        // The receiver is created once and reused, then registered each time the adapter attaches.
        if (netReceiver == null) {
            netReceiver = new NetworkChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(netReceiver, intentFilter);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the loading row (type 1). Every other position is a video
        // row (type 0).
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 inflates a video row with its player holder; any other type inflates the loading
        // row.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lannetro, parent, false);
            return new LannetroViewHolder(activity, view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lannetro_loading, parent, false);
            return new LannetroDetailsViewHolder(activity, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LannetroBaseViewHolder)holder).bindItem(position, items);
        if(holder instanceof LannetroViewHolder){
            boolean hasHolder = false;
            // Linear scan over the tracked references. It stops the same holder from being tracked
            // twice when it is rebound to a new position after recycling.
            for (WeakReference<LannetroViewHolder> element : playerHolders) {
                LannetroViewHolder e = element.get();
                if (e == holder) {
                    hasHolder = true;
                    break;
                }
            }
            if (!hasHolder) {
                playerHolders.add(new WeakReference<>((LannetroViewHolder)holder));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads){
        // An empty payload list goes through the default path, which reaches the full two-argument
        // bind. A non-empty list is handed to the holder for a partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            ((LannetroBaseViewHolder)holder).bindList(payloads);
        }
    }


    /**
     * Pauses the current video and shows a dialog with retry and cancel buttons. Retry resumes the
     * current holder, and cancel only dismisses the dialog. Nothing happens if no item has been
     * snapped yet.
     */
    public final void showNetErrorDialog() {
        if (currentView == null){
            return;
        }
        final LannetroViewHolder holder = currentHolder();
        if (holder != null) {
            holder.pauseIcon.setVisibility(View.VISIBLE);
            holder.player.pausePlayback();
        }
        // The old dialog is replaced, not stacked, matching the other two dialogs, which also
        // reuse the same fragment tag.
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        String tip = activity.getResources().getString(R.string.lannetro_non_net);
        CommonDialogFragment.Builder.OnClickListener onClickListener = new CommonDialogFragment.Builder.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface){
            }
        };
        String finish = activity.getResources().getString(R.string.cancel);
        CommonDialogFragment.Builder.OnClickListener finishListener = new CommonDialogFragment.Builder.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface){
                dialogFragment.dismissAllowingStateLoss();
            }
        };
        String text = activity.getResources().getString(R.string.retry);
        CommonDialogFragment.Builder.OnClickListener textListener = new CommonDialogFragment.Builder.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface){
                dialogFragment.dismissAllowingStateLoss();
                // The holder is looked up again when the button is clicked, so the retry resumes
                // whichever item is snapped at that moment.
                LannetroViewHolder viewHolder = currentHolder();
                if (viewHolder != null) {
                    viewHolder.resumePlayback();
                }
            }
        };
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        CommonDialogFragment fragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("STRING_TITLE", null);
        bundle.putString("STRING_MSG", tip);
        bundle.putString("STRING_OK", text);
        bundle.putParcelable("ONOKCLICKLISTENER", textListener);
        bundle.putString("STRING_CANCEL", finish);
        bundle.putParcelable("ONCANCELCLICKLISTENER", finishListener);
        bundle.putBoolean("canceledOnTouchOutside", false);
        bundle.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", null);
        bundle.putParcelable("ONDISMISSLISTENER", onClickListener);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "change_language");
        dialogFragment = fragment;
    }
}
