/*
 * Gives the microblog row holder's selection callback a handle on the history adapter, kept as a
 * public final field.
 */
package selection;

import com.fentedex.news.history.HistoryAdapter;
import com.fentedex.news.microblog.adpter.holder.MicroBlogViewHolder;

/** Ties a history row's check box to the history list, which tells its fragment what is checked. */
public final class HistorySelectionListener implements MicroBlogViewHolder.ListSelectionListener {

    public final HistoryAdapter adapter;

    public HistorySelectionListener(HistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
