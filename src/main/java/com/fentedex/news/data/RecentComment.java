/*
 * Reports the fixed row type 3 through getType; comments holds the reply the row shows.
 */
package com.fentedex.news.data;

/**
 * A reply row of a reply list; isFirst marks the first reply of a page.
 */
public class RecentComment extends CommentBaseData {
    public Comment comments;
    public boolean isFirst;

    @Override
    public int getType() {
        return 3;
    }
}
