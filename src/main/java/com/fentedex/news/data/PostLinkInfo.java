/*
 * A single public field, which stays null until something sets it.
 */
package com.fentedex.news.data;

/**
 * The shareable link of a post.
 */
public class PostLinkInfo {
    public String link;
}
