/*
 * Read-only data with getters only. The strings stay null and viewNum stays 0 unless filled from
 * outside. viewNum is an int, so counts above 2147483647 do not fit.
 */
package com.fentedex.news.data;

/**
 * A recommended podcast (an audio author): its id, name, logo and how often its audios were played.
 */
public class PodcastData {
    private String id;
    private String name;
    private String logo;
    private int viewNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getViewNum() {
        return viewNum;
    }
}
