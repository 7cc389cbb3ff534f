package publish;

import com.fentedex.news.adapter.holder.PostData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lh.b_2;

/**
 * The posts of this process that wait to be published or resent, and the one process-wide
 * subscription that keeps them up to date ({@link #subscribed} once it is made).
 */
public final class PendingPostStore {
    public static final List<PostData> posts = new CopyOnWriteArrayList<>();
    public static final b_2 disposables = new b_2();
    public static boolean subscribed;

    private PendingPostStore() {
    }
}
