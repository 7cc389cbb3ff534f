package app.tribe2;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.tribe.data.TribeRankInfo;

import java.util.List;

/**
 * View contract for the tribe home page: header, member count, joined state, admin and rank
 * lists, description, post bar and intro dialog.
 */
public interface TribeHomePageView extends BaseView {
    void setLogo(String url);
    void setMemberCount(int count);
    void showTopRanking(List<TribeRankInfo> topRankingList);
    void showIntroDialog();
    void setFollowedState(boolean followed);
    void setupPostBar();
    void showAdminList(List<FollowLabelData> adminList);
    void setBackground(String url);
    void setDescription(String description);
    /**
     * Lets the presenter check whether the screen is closing.
     */
    boolean isFinishing();
    void setTribeInfo(TribeInfo info);
    void setTribeName(String title);
}
