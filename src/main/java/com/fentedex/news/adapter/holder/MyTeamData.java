package com.fentedex.news.adapter.holder;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.BaseData;

import java.util.List;

/**
 * Follow list row with type -5000. Equality compares only the list, and two null lists are equal.
 */
public final class MyTeamData extends BaseData {
    public List<FollowLabelData> followList;

    @Override
    public int getType() {
        return -5000;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || MyTeamData.class != obj.getClass()) {
            return false;
        }
        MyTeamData myTeamData = (MyTeamData) obj;
        List<FollowLabelData> list2 = this.followList;
        if (list2 != null) {
            return list2.equals(myTeamData.followList);
        }
        if (myTeamData.followList == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<FollowLabelData> list = this.followList;
        return list != null ? list.hashCode() : 0;
    }
}
