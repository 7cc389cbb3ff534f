/*
 * Row model whose matches field is a raw ArrayList, so element types are not checked at compile
 * time.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.data.BaseData;

import java.util.ArrayList;

/**
 * Row (type -8) with the recommended matches of the football channel.
 */
public final class RecommendMatchData extends BaseData {
    public ArrayList matches;

    @Override
    public int getType() {
        return -8;
    }
}
