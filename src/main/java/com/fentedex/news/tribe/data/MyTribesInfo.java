/*
 * List data for the user's tribes, with their total count.
 */
package com.fentedex.news.tribe.data;

import com.fentedex.news.data.BaseData;

import java.util.List;

public class MyTribesInfo extends BaseData {
    public List<TribeInfo> tribes;
    public int totalTribes;

    @Override
    public int getType() {
        return -23;
    }

    /**
     * Counts the loaded tribes and returns 0 when tribes is null.
     */
    public int getSize() {
        return tribes != null ? tribes.size() : 0;
    }
}
