/*
 * Plain public fields. pushTime is the only number and defaults to 0, while every other field,
 * priority and duration included, is kept as text.
 */
package com.fentedex.news.data;

/**
 * A push message fetched by polling, turned into a notification entry.
 */
public class PullData {
    public String type;
    public String url;
    public String picUrl;
    public String title;
    public String message;
    public String duration;
    public String postSource;
    public long pushTime;
    public String specialCoverageId;
    public String priority;
    public String detail;
}
