/*
 * A process-wide singleton that applies a like at once, sends it, and rolls it back when the
 * server refuses it. syncLike writes the map and tells the listener straight away. The network
 * reply then runs settle on the main thread, which decides the final state and reports it through
 * onLikeSynced. updateTopicLike only writes the map and notifies, with no request. The shared map
 * is concurrent, so threads can read and write it at the same time.
 */
package likesync;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.network.ApiService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the like state of each topic that this process has seen change, and sends the user's
 * likes to the server.
 */
public final class LikeSyncManager {

    /** Hears a topic's like state: first as the user set it, then as the server settled it. */
    public interface LikeListener {

        void onLikeSynced(boolean isLiked);

        void onLikeChanged(boolean liked);
    }

    private static final LikeSyncManager INSTANCE = new LikeSyncManager();

    /** Topic id to its latest like state. */
    public final Map<String, Boolean> likes = new ConcurrentHashMap<>();

    public static LikeSyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the new state at once and sends it ("1" like, "0" unlike). If the server does not
     * accept it, the topic goes back to its earlier state, which the listener then hears.
     */
    public void syncLike(String topicId, boolean like, LikeListener listener) {
        if (topicId == null) {
            return;
        }
        // put returns the state held before, or null for a topic not seen yet, and settle needs it
        // to roll back.
        Boolean previous = likes.put(topicId, like);
        if (listener != null) {
            listener.onLikeChanged(like);
        }
        // The request runs on the io scheduler and the reply is handled on the main thread, so
        // listeners are called there.
        ApiClient.create(ApiService.class).circleLike1(topicId, null, like ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> settle(topicId, like, previous, response != null && response.isSuccessful(), listener),
                        error -> settle(topicId, like, previous, false, listener));
    }

    /** Records a like state that was already sent elsewhere. */
    public void updateTopicLike(String topicId, boolean liked, LikeListener listener) {
        if (topicId == null) {
            return;
        }
        likes.put(topicId, liked);
        if (listener != null) {
            listener.onLikeChanged(liked);
        }
    }

    private void settle(String topicId, boolean like, Boolean previous, boolean accepted, LikeListener listener) {
        // An accepted request keeps the requested state and leaves the map as it is.
        boolean state = like;
        // A later sync for the same topic has already replaced this one's state
        if (!accepted && Boolean.valueOf(like).equals(likes.get(topicId))) {
            // With no earlier state, the rollback is the opposite of the requested one: a refused
            // like of a new topic becomes unliked.
            state = previous != null ? previous : !like;
            likes.put(topicId, state);
        } else if (!accepted) {
            // When the map holds a different state, that newer state is reported and left in
            // place.
            state = likes.get(topicId);
        }
        if (listener != null) {
            listener.onLikeSynced(state);
        }
    }
}
