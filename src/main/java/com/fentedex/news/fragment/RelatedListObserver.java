/*
 * Relays the related-news LiveData of the push detail to its activity.
 */
package com.fentedex.news.fragment;

import androidx.lifecycle.Observer;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity;

import java.util.Collections;
import java.util.List;

/** Shows the related news that the push detail's view model loaded. Kind 1 is the only kind. */
public final class RelatedListObserver implements Observer<List<ListArticle>> {
    public final PushNewsDetailActivity activity;
    public final int kind;

    public RelatedListObserver(PushNewsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<ListArticle> list) {
        // A null value is replaced with an empty list, so updateRelatedNews never receives null.
        activity.updateRelatedNews(list != null ? list : Collections.<ListArticle>emptyList());
    }
}
