/*
 * Immutable once built: both fields are set only in the constructor and read through getters, and
 * getType() returns a fixed constant for the feed.
 */
package com.fentedex.news.synolor.data;

import com.fentedex.news.data.BaseData;

/**
 * The "read more" row after the first articles of a coverage subtitle.
 */
public class ReadMoreData extends BaseData {
    private final String synoLorId;
    private final SynoLorGroup group;

    public ReadMoreData(String synoLorId, SynoLorGroup group) {
        this.synoLorId = synoLorId;
        this.group = group;
    }

    public String getSynoLorId() {
        return synoLorId;
    }

    public SynoLorGroup getGroup() {
        return group;
    }

    /** The feed adapter's read-more type (ArticleListAdapter, -17). */
    @Override
    public int getType() {
        return -17;
    }
}
