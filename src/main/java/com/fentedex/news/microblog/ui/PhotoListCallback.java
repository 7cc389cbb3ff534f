/*
 * Holds the detail fragment and article for the photo list's click listener interface and defines
 * no methods beyond its constructor.
 */
package com.fentedex.news.microblog.ui;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.microblog.ui.view.PhotoListView;

public final class PhotoListCallback implements PhotoListView.PhotoListClickListener {
    public final MicroBlogDetailFragment fragment;
    public final ListArticle article;

    public PhotoListCallback(MicroBlogDetailFragment fragment, ListArticle article) {
        this.fragment = fragment;
        this.article = article;
    }
}
