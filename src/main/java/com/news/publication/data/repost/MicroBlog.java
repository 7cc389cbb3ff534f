/*
 * Public-field record of one microblog entry: a type code, size, link, image and video details.
 */
package com.news.publication.data.repost;

public class MicroBlog {
    public int type;
    public int height;
    public int width;
    public String linkTitle;
    public String linkUrl;
    public String linkImage;
    public String originUrl;
    public String gifUrl;
    public String thumbnail;
    public String like;
    public float videoTime;
    public String webpUrl;
}
