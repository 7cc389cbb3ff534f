/*
 * The counts and the like flag are all strings, so callers compare like to "1" and parse the
 * counts before doing arithmetic.
 */
package com.fentedex.news.data;

import java.util.List;

/**
 * A post of the circle service as its comment endpoints give it: one page of comments, the counts,
 * and "1" in like when the user liked it.
 */
public class Post {
    public List<Comment> comments;
    public String commentCount;
    public String likeCount;
    public String like;
}
