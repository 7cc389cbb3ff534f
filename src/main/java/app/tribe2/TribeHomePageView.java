package app.tribe2;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.tribe.data.TribeRankInfo;

import java.util.List;

/**
 * View contract for the tribe home page: header, follow count, follower and rank lists, plus
 * refresh, empty and error states.
 */
public interface TribeHomePageView extends BaseView {
    void showToast(String toastText);
    void updateFollowCount(int followCount);
    void showRankList(List<TribeRankInfo> showRankList);
    void onLoadFinish();
    void setRefreshing(boolean refreshing);
    void showEmpty();
    void showFollowList(List<FollowLabelData> followers);
    void showTribeName(String tribeName);
    void showTribeDesc(String tribeDesc);
    /**
     * Lets the presenter check whether the screen is closing.
     */
    boolean isFinishing();
    void showTribeInfo(TribeInfo tribe);
    void showError(String errorMessage);
}
