/*
 * Reads every offline article row on one shared single-thread executor, scans for the requested id
 * and blocks the caller until the scan is done. All lookups queue on that one thread, so they run
 * one at a time.
 */
package offline;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListOfflineArticle;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The articles downloaded for offline reading, looked up by id. */
public final class OfflineStore {
    private static final ExecutorService DB_THREAD = Executors.newSingleThreadExecutor();

    private OfflineStore() {
    }

    /**
     * The downloaded article with the id, or null when none is stored. The database is read on its
     * own thread, as Room refuses the main thread, and the caller waits for the answer.
     */
    public static ListArticle load(String articleId) {
        if (articleId == null) {
            return null;
        }
        try {
            // get() blocks the caller. A failure in the query, or an interrupt while waiting,
            // lands in the catch and reads as not stored.
            return DB_THREAD.submit(() -> {
                // Integer.MAX_VALUE as the limit loads every row. The match is then a linear scan
                // in which the first hit wins.
                List<ListOfflineArticle> cached = DBManager.getInstance(BaseApp.getAppContext())
                        .listOfflineDao().getArticles(Integer.MAX_VALUE, true);
                for (ListOfflineArticle offline : cached) {
                    if (articleId.equals(offline.getId())) {
                        return offline.getArticle();
                    }
                }
                return null;
            }).get();
        } catch (Exception e) {
            return null;
        }
    }
}
