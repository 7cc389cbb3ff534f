/*
 * Subclasses each return a fixed number, e.g. 0, 1 or 5.
 */
package com.fentedex.news.search.data;

/**
 * A row of the search screen's list; its view type picks the holder that SearchAdapter creates.
 */
public abstract class SearchData {
    public abstract int getViewType();
}
