/*
 * Receives hot search responses and, for each one carrying data, publishes the list, resets the
 * current index to -1, records the time and reschedules the shared refresh task 1.5 seconds later.
 * A response with null data changes nothing.
 */
package search;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.ThreadUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.util.List;

public final class HotSearchObserver implements Observer {
    public final PollingState manager;

    public HotSearchObserver(PollingState pollingState) {
        this.manager = pollingState;
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable e) {
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object o) {
        Object data = ((BaseResponse) o).data;
        if (data != null) {
            // postValue lets the update come from any thread; observers receive it on the main
            // thread.
            manager.hotSearches.postValue((List) data);
            manager.currentIndex.postValue(-1);
            manager.lastUpdateTime = System.currentTimeMillis();
            // Removing pending callbacks before posting keeps only one refresh queued at a time.
            ThreadUtils.getInstance().daemonHandler.removeCallbacks(manager.refreshTask);
            ThreadUtils.postToDaemonDelayed(manager.refreshTask, 1500L);
        }
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable disposable) {
        // The subscription joins the shared container, which can dispose all of them together.
        this.manager.disposables.add(disposable);
    }
}
