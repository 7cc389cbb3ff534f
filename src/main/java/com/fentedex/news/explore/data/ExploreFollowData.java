/*
 * Wraps one FollowLabelData as a BaseData row of type 4, so follow labels can sit in the same list
 * as banner and module rows. Equality and hashing are passed entirely to the wrapped object, and a
 * null wrapped value is allowed.
 */
package com.fentedex.news.explore.data;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.BaseData;

import java.util.Objects;

public class ExploreFollowData extends BaseData {

    public FollowLabelData data;

    public ExploreFollowData(FollowLabelData data) {
        this.data = data;
    }

    public FollowLabelData getData() {
        return data;
    }

    public void setData(FollowLabelData data) {
        this.data = data;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || ExploreFollowData.class != obj.getClass()) {
            return false;
        }

        ExploreFollowData that = (ExploreFollowData) obj;
        return Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }
}
