/*
 * Generic over the payload, so each row type carries its own kind of data.
 */
package com.fentedex.news.football.data;

/**
 * One row of a match timeline: its row type and what the row shows.
 */
public class TimelineBean<T> {
    public int type;
    public T data;
}
