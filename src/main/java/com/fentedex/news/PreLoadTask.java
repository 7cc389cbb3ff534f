/*
 * Dispatches on an integer action to one of several jobs over a payload that is cast per case. The
 * jobs are recording the signal level on a SessionTracker, loading presenter preload data,
 * notifying a headline refresh callback, marking a chat read, fetching hot tags, calling a player
 * UI method, or updating playback progress. The constructor only stores both values, so each
 * caller must supply the payload type its code expects.
 */
package com.fentedex.news;

import android.content.Context;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.utils.SignalStrengthListener;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.adapter.HeadlineRefreshCallback;
import com.fentedex.news.chat.ChatFragment;
import com.fentedex.news.data.HotTagData;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.notification.HotTagService;
import com.news.player.lannetro.PlaybackProgressUpdater;

import java.util.concurrent.ThreadPoolExecutor;

public final class PreLoadTask implements Runnable {
    public final Object payload;
    public final int action;

    public PreLoadTask(Object payload, int action) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                SessionTracker report = (SessionTracker) payload;
                // The signal level is stored as its decimal string, so level 3 becomes "3".
                report.networkSubtype = String.valueOf(SignalStrengthListener.INSTANCE.getSignalLevel());
                break;
            case 1:
                BaseNewsListPresenter.loadPreloadData((BaseNewsListPresenter<?>) payload);
                break;
            case 2:
                HeadlineRefreshCallback.ok((HeadlineRefreshCallback) payload);
                break;
            case 3:
                // The chat is marked read by the fragment's userId; the second argument is passed
                // as null.
                ChatFragment.markChatRead(((ChatFragment) payload).userId, null);
                break;
            case 4:
                Context context = (Context) payload;
                int defaultTag = HotTagService.defaultTag;
                io.reactivex.Observable<BaseResponse<HotTagData>> hotTags =
                        ApiClient.createService(ApiService.class).getHotTags();
                ThreadPoolExecutor executor = RxExecutors.executor;
                // Case 4 builds the hot-tag request, applies the shared transformer from RxUtils,
                // and hands the results to a HotTagObserver built with the given context.
                RxUtils.composeDefaultTransform(hotTags)
                        .subscribe(new com.fentedex.news.notification.HotTagObserver(context));
                break;
            case 5:
                ((com.google.android.exoplayer2.ui.b0_2) payload).i(2);
                break;
            // Any code above 5, or a negative one, expects a PlaybackProgressUpdater.
            default:
                ((PlaybackProgressUpdater) payload).updateProgress();
                break;
        }
    }
}
