/*
 * Holds one mutable reference and no logic; callers set the video.
 */
package detailmodel;

import com.fentedex.news.data.ListVideo;

/** Payload of the video detail share and like row: the video it acts on. */
public class ShareItemData {
    public ListVideo video;
}
