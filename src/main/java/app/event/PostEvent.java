/*
 * ListItemBase subtype holding a Post and an integer status, which stays -1 until set; toString
 * prints both.
 */
package app.event;

import com.fentedex.common.data.Post;

public final class PostEvent extends ListItemBase {

    public int status = -1;
    public Post post;

    @Override
    public final String toString() {
        return "PostEvent{" +
                "status=" + status +
                ", post=" + post +
                '}';
    }
}
