/*
 * Acts as a Runnable that picks one of five unrelated jobs by kind, with first and second cast per
 * kind. Kind 0 waits on the related-news audio latch, then posts the data to the main thread, and
 * kind 1 sizes a bottom sheet to the display height. Kind 2 forwards push intent extras, and kind
 * 3 waits on the detail screen's latch, then posts to the main thread with the current player. Any
 * other kind logs a cold-start referrer. Kinds 0 and 3 block the calling thread in await until
 * their latch is counted down.
 */
package com.fentedex.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.detailmore.BaseBottomDialogFragment;
import com.fentedex.news.fcm.TokenTask;
import com.fentedex.news.fcm.PushReceiver;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import app.crash.report.ArticleListTransformer;
import app.audio.PlaybackConnector;
import app.listening.AudioPlayer;

public final class RunnableTask2  implements Runnable {

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RelatedNewsAdapter.RelatedNewsViewHolder2.RelatedNewsCallback callback = (RelatedNewsAdapter.RelatedNewsViewHolder2.RelatedNewsCallback) first;
                List<BaseData> response = (List<BaseData>) second;
                if (callback.viewHolder.adapter.audioLoadLatch != null) {
                    // wait for the latch before handing the data to the main thread
                    try {
                        // Blocks until the latch count reaches zero;
                        // EventPlaybackHandler.onPlayerReady counts this latch down once the
                        // player is ready.
                        callback.viewHolder.adapter.audioLoadLatch.await();
                    } catch (InterruptedException e) {
                        // After an interrupt, the stack trace is printed and execution continues
                        // to the post below.
                        e.printStackTrace();
                    }
                    ThreadUtils.runOnMainThread(new DispatchRunnable(0, callback, response));
                }
                break;
            }
            case 1: {
                BaseBottomDialogFragment baseBottomDialogFragment = (BaseBottomDialogFragment) first;
                View contentView = (View) second;
                // The behavior comes from the CoordinatorLayout params of the content view's
                // parent, so that parent's layout params must be CoordinatorLayout.LayoutParams
                // holding a BottomSheetBehavior.
                baseBottomDialogFragment.behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
                baseBottomDialogFragment.behavior.setBottomSheetCallback(baseBottomDialogFragment.bottomSheetCallback);
                Activity activity = baseBottomDialogFragment.getActivity();
                if (activity != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The peek height is the full display height, so on a 2340-pixel-tall display
                    // the sheet peeks 2340 pixels, effectively showing it at full height; color 0
                    // then makes the parent's background fully transparent.
                    baseBottomDialogFragment.behavior.setPeekHeight(metrics.heightPixels);
                    ((View) contentView.getParent()).setBackgroundColor(0);
                }
                break;
            }
            case 2: {
                Intent intent = (Intent) second;
                // Missing extras fall back to 0L for the message id, null for the push data and
                // false for the flag.
                PushReceiver.dispatchPushMessage((Context) first, intent.getLongExtra("EXTRA_MESSAGE_ID", 0L), intent.getStringExtra("EXTRA_PUSH_DATA"), intent.getBooleanExtra("EXTRA_FROM_TRANSSION", false));
                break;
            }
            case 3: {
                NewsDetailActivity.DetailDataCallback listener = (NewsDetailActivity.DetailDataCallback) first;
                List<BaseData> response = (List<BaseData>) second;
                if (listener.outer.latch != null) {
                    try {
                        listener.outer.latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    AudioPlayer player = PlaybackConnector.getInstance().player;
                    // The main-thread task is posted only when PlaybackConnector already holds a
                    // player; otherwise the response is dropped after the wait.
                    if (player != null) {
                        ThreadUtils.runOnMainThread(new TokenTask(1, listener, player, response));
                    }
                }
                break;
            }
            default: {
                final String referrer = (String) first;
                final Context context = (Context) second;
                // The event is logged only while SplashActivity.coldStartReported is false;
                // nothing in this runnable sets that flag.
                if (!SplashActivity.coldStartReported) {
                    final Bundle bundle = ArticleListTransformer.createBundle("refer", referrer);
                    // The network type is added under "net" next to the "refer" value before
                    // logging "cold_start_from".
                    bundle.putString("net", NetworkUtils.getNetworkType());
                    FirebaseAnalytics.getInstance(context).logEvent("cold_start_from", bundle);
                }
                break;
            }
        }
    }

    public final Object second;

    public final Object first;

    /**
     * Values 0 to 3 select their own branches; any other value runs the cold-start branch, where
     * first must be the referrer String and second a Context.
     */
    public final int kind;

    public RunnableTask2(int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
