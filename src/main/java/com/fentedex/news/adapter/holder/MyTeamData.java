/*
 * Row model for the user's followed labels; equals and hashCode depend on followList alone, so two
 * rows with equal lists are interchangeable as keys.
 */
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
        if (this.followList != null) {
            // List.equals compares elements in order, so the same labels in another order are not
            // equal.
            return this.followList.equals(myTeamData.followList);
        }
        if (myTeamData.followList == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, which matches the rule that two null lists are equal.
        return this.followList != null ? this.followList.hashCode() : 0;
    }
}
