/*
 * Plain data holder that pairs a comment with a flag telling the row to draw a section header
 * above it.
 */
package app.video.detail.model;

import com.fentedex.news.data.Comment;

/**
 * A comment row of the video detail list; the first row of a section shows the section title.
 */
public class CommentItem {

    public Comment comment;
    public boolean showHeader;
}
