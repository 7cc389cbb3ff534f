/*
 * Process-wide state for hot search polling: the latest list, a current index exposed as live
 * data, the time of the last update, a container of subscriptions and a shared refresh task run on
 * the daemon handler. A single instance is created lazily by getInstance, and the response
 * observer writes into it.
 */
package search;

import androidx.lifecycle.MutableLiveData;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.search.data.HotSearch;

import io.reactivex.disposables.CompositeDisposable;

import app.floating.MultiActionRunnable;

import java.util.List;

public final class PollingState {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile PollingState instance;
    public final HotSearchLiveData currentIndex;
    public final CompositeDisposable disposables;
    public final MutableLiveData<List<HotSearch>> hotSearches;
    /**
     * Milliseconds since the epoch of the last response with data; 0 until one arrives.
     */
    public long lastUpdateTime;
    public final MultiActionRunnable refreshTask;

    /**
     * Index live data that restarts the refresh countdown each time it gains an active observer.
     */
    public class HotSearchLiveData extends MutableLiveData<Integer> {
        public HotSearchLiveData() {
        }

        @Override
        public final void onActive() {
            super.onActive();
            PollingState pollingState = PollingState.instance;
            PollingState outer = PollingState.this;
            // Restarts the refresh countdown while observed
            ThreadUtils.getInstance().daemonHandler.removeCallbacks(outer.refreshTask);
            // Waits five seconds after becoming active, longer than the 1.5 second delay used
            // after a successful response.
            ThreadUtils.postToDaemonDelayed(outer.refreshTask, 5000L);
        }

        @Override
        public final void onInactive() {
            super.onInactive();
            PollingState pollingState = PollingState.instance;
        }
    }

    public PollingState() {
        this.lastUpdateTime = 0L;
        this.disposables = new CompositeDisposable();
        this.hotSearches = new MutableLiveData<>();
        this.currentIndex = new HotSearchLiveData();
        this.refreshTask = new MultiActionRunnable(this, 4);
    }

    public static PollingState getInstance() {
        if (instance == null) {
            synchronized (PollingState.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new PollingState();
                }
            }
        }
        return instance;
    }
}
