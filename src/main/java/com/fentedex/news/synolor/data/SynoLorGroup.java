/*
 * A plain holder with public mutable fields and no checks, so articles may be null until it is
 * assigned.
 */
package com.fentedex.news.synolor.data;

import com.fentedex.news.data.ListArticle;

import java.util.List;

/**
 * One subtitle of a special coverage with its first articles; hasMore tells that the subtitle
 * holds more than these.
 */
public class SynoLorGroup {
    public String subtitleId;
    public String subtitleName;
    public String hashtagId;
    public List<ListArticle> articles;
    public boolean hasMore;
}
