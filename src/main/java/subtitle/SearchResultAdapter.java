/*
 * Presents one search result list in an AdapterHost, loading through a SearchDataSource built from
 * the search id and type. The type decides the refer tag and whether paging is allowed. Two event
 * handlers keep shown rows in step with follow and tribe-join changes. They patch matching rows in
 * newDatas in place and refresh each with a "follow" payload.
 */
package subtitle;

import androidx.annotation.NonNull;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.NewsListDataSource;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.adapter.AdapterHost;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.search.data.SearchPeople;
import com.fentedex.news.search.data.SearchTopic;
import com.fentedex.news.search.data.SearchTribe;
import com.fentedex.news.tribe.data.TribeInfo;
import app.history.AppUtils;
import app.model.event.FollowLabelEvent;
import app.tribe.ui.TribeInfoEvent;

public final class SearchResultAdapter extends BaseNewsListPresenter<NewsListDataSource> {

    public final int searchType;
    public final AdapterHost searchAdapter;

    public SearchResultAdapter(@NonNull AdapterHost searchAdapter, @NonNull String searchId, int searchType) {
        // The key passed to the base class is AppUtils.encodeTruncated of the search id, not the
        // raw id.
        super(searchAdapter, new SearchDataSource(searchId, searchType), AppUtils.encodeTruncated(searchId));
        this.searchType = searchType;
        this.searchAdapter = searchAdapter;
    }

    @Override
    public final boolean showHeadline() {
        return false;
    }

    @Override
    public final boolean isLoadMoreEnable() {
        // Type 2 never pages; every other type defers to the base rule.
        return (searchType == 2) ? false : super.isLoadMoreEnable();
    }

    @Override
    public final String getRefer() {
        // Maps type 2, 0 and 1 to their refer tags; any other type yields an empty string.
        if (searchType == 2)
            return "search_all";

        if (searchType == 0)
            return "search_posts";

        if (searchType == 1)
            return "search_news";

        return "";
    }

    public final void onFollowChanged(FollowLabelEvent followLabelEvent) {
        FollowLabelData followLabelData = followLabelEvent.labelData;
        // Every row whose id equals the label id is updated and refreshed, not only the first.
        for (int i = 0; i < newDatas.size(); i++) {
            BaseData indexData = newDatas.get(i);
            if (followLabelData.id.equals(indexData.getId())) {
                boolean follow = followLabelEvent.checked;

                if (indexData instanceof SearchPeople) {
                    SearchPeople people = (SearchPeople) indexData;
                    people.setFollowed(follow);

                    // The count moves by one per matching event regardless of the previous flag. A
                    // count of 10 becomes 11 on a follow and 9 on an unfollow, and a repeated
                    // follow adds again.
                    if (people.isFollowed() == Boolean.TRUE) {
                        people.setFollower(people.getFollower() + 1);
                    } else {
                        people.setFollower(people.getFollower() - 1);
                    }
                } else if (indexData instanceof SearchTopic) {
                    SearchTopic topic = (SearchTopic) indexData;
                    topic.setFollowed(follow);

                    if (topic.isFollowed() == Boolean.TRUE) {
                        topic.setFollower(topic.getFollower() + 1);
                    } else {
                        topic.setFollower(topic.getFollower() - 1);
                    }
                }

                // Runs for any id match, including rows that are neither people nor topics and so
                // were left unchanged.
                adapter.notifyItemChanged(i, "follow");
            }
        }
    }

    public final void onTribeJoinChanged(TribeInfoEvent event) {
        TribeInfo tribeInfo = event.tribeInfo;
        for (int i = 0; i < newDatas.size(); i++) {
            BaseData indexData = newDatas.get(i);
            // Only SearchTribe rows change their joined flag and member count, which moves by one
            // per event as with followers. Any row with the tribe id is still refreshed.
            if (tribeInfo.id.equals(indexData.getId())) {
                if (indexData instanceof SearchTribe) {
                    SearchTribe searchTribe = (SearchTribe) indexData;
                    boolean isJoined = tribeInfo.isJoined;
                    searchTribe.setJoined(isJoined);

                    if (searchTribe.isJoined() == Boolean.TRUE) {
                        searchTribe.setMembers(searchTribe.getMembers() + 1);
                    } else {
                        searchTribe.setMembers(searchTribe.getMembers() - 1);
                    }
                }
                adapter.notifyItemChanged(i, "follow");
            }
        }
    }
}
