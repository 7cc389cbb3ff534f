/*
 * Plain holder of a hot word's id and name.
 */
package com.fentedex.news.search.data;

/**
 * A hot search word, as the hot list returns it.
 */
public class HotSearch {
    public String id;
    public String name;
}
