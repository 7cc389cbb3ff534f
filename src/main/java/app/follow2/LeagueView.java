/*
 * Callbacks through which LeaguePresenter pushes a follow-label page's data to its screen: loaded
 * labels and recommendations, header texts and cover, follow state and counts, and the loading
 * state to display.
 */
package app.follow2;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.widget.loadsir.callback.Callback;

/**
 * What LeaguePresenter shows on a follow-label page (league, team, author, topic, location).
 */
public interface LeagueView {
    void onRecommendLoaded(FollowRecommendListData data);

    void onLabelUpdated(FollowLabelData followLabelData);

    void onLabelLoaded(FollowLabelData data);

    void setTitle(String name);

    void setDetail(String detail);

    void onLinkClick(String link);

    void showBanner(String imgUrl, String url);

    void setFollowState(boolean follow);

    void setFollowCount(int count);

    void hideFollowButton();

    void setCounts(int followCount, long postCount, long viewCount);

    void onTopicLoaded();

    void loadCover(String url);

    void onCountUpdated(long count);

    void onOffsetChanged(int offset);

    /**
     * Receives the Callback subclass of the state to show, not an instance.
     */
    void onStateShown(Class<? extends Callback> callbackClass);
}
