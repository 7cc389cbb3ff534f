/*
 * Bundles a kind code, a target and an argument into one Runnable whose run() casts both to the
 * types its kind expects and makes one call. Kind 0 runs a refresh-error check on a
 * ListenHomePresenter, kind 1 a success callback on a ConfigAdapter, kind 2 posts a SwitchRunnable
 * to a RecyclerView, and kind 3 reports decoder counters. Any other kind ends in an exception.
 */
package com.fentedex.news.listening.presenter;

import androidx.core.graphics.StringLogHelpers;
import androidx.recyclerview.widget.RecyclerView;


import com.fentedex.news.adapter.ConfigAdapter;
import com.fentedex.news.lannetro.adapter.LannetroDetailsAdapter;
import com.google.android.exoplayer2.audio.l_2;
import com.google.android.exoplayer2.decoder.DecoderCounters;

import tasks.SwitchRunnable;

import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 :
                final ListenHomePresenter target = (ListenHomePresenter) this.target;
                target.checkRefreshError((List) this.argument);
                return;
            case 1 :
                ConfigAdapter target1 = (ConfigAdapter) this.target;
                target1.onSuccess((String) this.argument);
                return;
            case 2:
                LannetroDetailsAdapter lannetro_details_adapter = (LannetroDetailsAdapter) this.target;
                RecyclerView videoRecyclerView = (RecyclerView) this.argument;
                // getClass() throws NullPointerException on a null adapter, so a missing target
                // fails here rather than inside the posted SwitchRunnable.
                lannetro_details_adapter.getClass();
                // post queues the SwitchRunnable on the RecyclerView's message queue instead of
                // running it during this call.
                videoRecyclerView.post(new SwitchRunnable(lannetro_details_adapter, 6));
				return;
            case 3:
                final l_2.a_2 adaptedAudioSink = (l_2.a_2) this.target;
                final DecoderCounters decoderCounters = (DecoderCounters) this.argument;

                final l_2 l2 = adaptedAudioSink.b;
                // Takes the counters' monitor, so this waits for any thread holding it before reporting.
                decoderCounters.ensureUpdated();

                int apiLevel = android.os.Build.VERSION.SDK_INT;
                l2.r(decoderCounters);
                return;
            default:
                // If requireNonNull returns, throw null raises NullPointerException, so any kind
                // other than 0 to 3 ends in an exception.
                StringLogHelpers.requireNonNull(this.target);
                throw null;
        }
    }
}
