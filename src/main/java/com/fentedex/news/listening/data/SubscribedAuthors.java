/*
 * A BaseData item of type 2 holding a list of FollowLabelData plus a showTip flag.
 */
package com.fentedex.news.listening.data;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.BaseData;

import java.util.List;

public class SubscribedAuthors extends BaseData {

    public List<FollowLabelData> followLabelDataList;
    public boolean showTip;

    {
        // Read once at construction: true unless the stored flag is already true, so later
        // preference writes don't change existing instances.
        showTip = !PreferenceUtils.getAppPrefs().getBoolean("sp_key_listen_home_subscribed_tip_showed", false);
    }

    @Override
    public int getType() {
        return 2;
    }

}
