/*
 * Defines the calls a presenter uses to push loaded data to the user-info screen, one call for
 * each kind of data and none returning a value.
 */
package app.userbadge;

import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.UserBadge;
import com.fentedex.news.adapter.holder.FollowRecommendListData;

import java.util.List;

/**
 * The user-info screen as its presenter sees it: the account, the follow recommendations and the
 * badges it shows.
 */
public interface UserBadgeView {

    void bindAccountInfo(AccountInfo accountInfo);

    void showFollowRecommend(FollowRecommendListData data);

    void showBadges(List<UserBadge> userBadges);
}
