/*
 * Derives a single chat unread number from the inbox manager's list of unread counters.
 */
package unread;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fentedex.news.chat.data.InboxUnRead;

import java.util.List;

import app.notify.InboxUnreadManager;

/** The number of unread chat messages, taken from the inbox's unread counters as they refresh. */
public final class UnreadCountState {

    private static final UnreadCountState INSTANCE = new UnreadCountState();

    /**
     * Transformations.map recomputes on each change of the inbox data, and only while this
     * LiveData has an active observer.
     */
    public final LiveData<Integer> unreadCount =
            Transformations.map(InboxUnreadManager.getInstance().inboxUnread, UnreadCountState::chatCount);

    public static UnreadCountState getInstance() {
        return INSTANCE;
    }

    private static Integer chatCount(List<InboxUnRead> counters) {
        int count = 0;
        if (counters != null) {
            for (InboxUnRead counter : counters) {
                // Only chat counters are summed; null entries and other types are skipped, so
                // [chat 2, other 5, chat 1] gives 3.
                if (counter != null && TextUtils.equals(InboxUnRead.TYPE_CHAT, counter.type)) {
                    count += counter.count;
                }
            }
        }
        // A null list gives 0.
        return count;
    }
}
