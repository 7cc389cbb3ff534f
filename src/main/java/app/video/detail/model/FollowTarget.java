/*
 * Plain fields for the detail header: a title, the publisher, the author's id, name and logo, a
 * follow flag, and a nullable time.
 */
package app.video.detail.model;

import com.fentedex.news.data.ArticleSource;

/**
 * The header row of the video detail list: the title and the author that the follow button acts on.
 */
public class FollowTarget {

    public String title;
    public ArticleSource publisher;
    public boolean followed;
    public String authorId;
    public String authorName;
    public String authorLogo;
    public Long time;
}
