/*
 * The source for an RxJava observable that does one piece of database work chosen by kind, then
 * completes without emitting any item. Kind 2 writes the target article into the reading history;
 * other kinds only complete.
 */
package androidx.activity.result;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListHistory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Background work subscribed by its callers, chosen by kind. */
public final class ReadingHistoryRecorder implements ObservableOnSubscribe<Object> {
    private final Object target;
    private final int kind;

    public ReadingHistoryRecorder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        switch (kind) {
            case 2:
                // An opened article: record it in the reading history (type 0), stamped now.
                ListArticle article = (ListArticle) target;
                // A null article or one without an id is skipped, yet the observable still
                // completes.
                if (article != null && article.id != null) {
                    ListHistory history = new ListHistory();
                    history.setType(0);
                    history.setHistoryId(article.id);
                    // The read time is in epoch milliseconds from the device clock.
                    history.setReadTime(System.currentTimeMillis());
                    history.setArticle(article);
                    DBManager.getInstance(BaseApp.getAppContext()).historyDao().insert(history);
                }
                break;
            default:
                break;
        }
        // Completion always follows, so subscribers never receive onNext; if insert throws, the
        // exception leaves subscribe and RxJava delivers it as onError instead.
        emitter.onComplete();
    }
}
