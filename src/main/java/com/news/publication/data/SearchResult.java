/*
 * Plain public-field record of one search hit, with a numeric score.
 */
package com.news.publication.data;

public class SearchResult {
    public String type;
    public String id;
    public String bizType;
    public String tag;
    public double score;
}
