/*
 * Plain string fields that describe one related video, with even the duration held as a string.
 */
package app.video.detail.model;

/**
 * A related-video row of the video detail list.
 */
public class RelatedItemData {

    public String videoId;
    public String title;
    public String duration;
    public String author;
    public String thumbnail;
}
