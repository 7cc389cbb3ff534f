/*
 * Generic row wrapper in which type picks the view and payload holds the row data; the class does
 * not check that the two match.
 */
package app.video.detail.model;

/**
 * One row of the video detail list: the view type (0 info, 1 share, 2 related, 3 related without
 * picture, 4 hot comment, 5 comment, 6 load more, 7 other) and the data the row binds.
 */
public class DetailItem<T> {

    public int type;
    public T payload;
}
