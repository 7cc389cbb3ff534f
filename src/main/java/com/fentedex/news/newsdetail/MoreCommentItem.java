/*
 * Plain mutable row state; both flags start as false.
 */
package com.fentedex.news.newsdetail;

/**
 * The "load more comments" row of a detail page: whether a page is loading, and whether more pages
 * remain.
 */
public class MoreCommentItem {
    public boolean isLoading;
    public boolean hasMore;
}
