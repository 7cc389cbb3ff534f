/*
 * Keeps a single app-wide LiveData of inbox unread counts, which refreshUnreadCount updates from
 * an API call; observers see each successful result.
 */
package app.notify;

import androidx.lifecycle.MutableLiveData;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.chat.data.InboxUnRead;
import com.fentedex.news.network.ApiService;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Holds the inbox unread counters (notifications, chat) and reloads them from the server.
 */
public final class InboxUnreadManager {

    private static final InboxUnreadManager INSTANCE = new InboxUnreadManager();

    public final MutableLiveData<List<InboxUnRead>> inboxUnread = new MutableLiveData<>();

    public static InboxUnreadManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the counters off the main thread; a failed request keeps the last value. */
    public void refreshUnreadCount() {
        ApiClient.create(ApiService.class).getInboxUnreadCount()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // A null or unsuccessful response also keeps the previous list.
                    if (response != null && response.isSuccessful()) {
                        // postValue, because with subscribeOn(Schedulers.io()) and no observeOn
                        // the result arrives off the main thread, where setValue would throw.
                        inboxUnread.postValue(response.data);
                    }
                }, error -> { });
    }
}
