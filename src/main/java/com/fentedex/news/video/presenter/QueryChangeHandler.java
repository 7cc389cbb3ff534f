/*
 * Reacts to the location picker's search text by reaching directly into SelectLocationActivity's
 * results list and its cached views.
 */
package com.fentedex.news.video.presenter;

import android.view.View;

import com.galviza.news.more.ke.R;
import com.news.publication.ui.SelectLocationActivity;

import io.reactivex.functions.Consumer;

/**
 * Runs on every edit of the location search box: an empty query clears the results and hides the
 * result list and the no-match row; other text changes nothing until its search returns.
 */
public final class QueryChangeHandler implements Consumer<String> {
    public final SelectLocationActivity activity;

    public QueryChangeHandler(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String query) {
        // Only the empty string acts here; the list is emptied so earlier matches are not shown
        // again when the list next becomes visible.
        if (query.isEmpty()) {
            activity.searchResults.clear();
            activity.findCachedView(R.id.search_list).setVisibility(View.GONE);
            activity.findCachedView(R.id.no_matched_result).setVisibility(View.GONE);
        }
    }
}
