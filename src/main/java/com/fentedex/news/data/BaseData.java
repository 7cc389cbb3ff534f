/*
 * Abstract root for data items: subclasses supply getType, clone is made public as a shallow
 * Object.clone, getId defaults to an empty string, and three subtitle and hashtag fields are kept
 * out of Room columns.
 */
package com.fentedex.news.data;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

public abstract class BaseData implements Cloneable {
    public abstract int getType();

    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getId() {
        return "";
    }

    @Ignore
    public String subTitle;

    @Ignore
    public String hashtagId;

    @Ignore
    public String subtitleId;
}
