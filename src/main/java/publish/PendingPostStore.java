/*
 * Static fields only: a copy-on-write list that can be iterated while another thread adds or
 * removes posts, a CompositeDisposable that holds the subscription, and a flag that is set once
 * the subscription exists.
 */
package publish;

import com.fentedex.news.adapter.holder.PostData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The posts of this process that wait to be published or resent, and the one process-wide
 * subscription that keeps them up to date ({@link #subscribed} once it is made).
 */
public final class PendingPostStore {
    public static final List<PostData> posts = new CopyOnWriteArrayList<>();
    public static final CompositeDisposable disposables = new CompositeDisposable();
    public static boolean subscribed;

    private PendingPostStore() {
    }
}
