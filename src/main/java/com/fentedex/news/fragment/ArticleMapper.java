/*
 * Used as an Rx map step, it writes the group's labels onto each item and returns that same
 * object.
 */
package com.fentedex.news.fragment;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.synolor.data.SynoLorGroup;

import io.reactivex.functions.Function;

/**
 * Labels each article of a hashtag group with the group's subtitle and hashtag id, as the group's
 * "read more" item is labelled. Kind 2 is the only kind.
 */
public final class ArticleMapper implements Function<Object, Object> {
    public final SynoLorGroup group;
    public final int kind;

    public ArticleMapper(SynoLorGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        // Every item must be a BaseData; anything else throws ClassCastException, which ends the
        // stream with an error.
        BaseData data = (BaseData) item;
        data.subTitle = group.subtitleName;
        data.subtitleId = group.hashtagId;
        return data;
    }
}
