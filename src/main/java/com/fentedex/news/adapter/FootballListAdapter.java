/*
 * Shows the football channel. Besides the articles from FootballRepository, it keeps a
 * followed-label list and a recommended-match list and puts them as header items at the top.
 * refresh reloads articles and matches, and loads labels only while none are held.
 * FollowLabelCallback and MatchListCallback fill these lists and tell the adapter to update.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.holder.FollowRecommendData;
import com.fentedex.news.adapter.holder.RecommendMatchData;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.football.data.Match;

import java.util.ArrayList;
import java.util.List;

public final class FootballListAdapter extends BaseNewsListPresenter<FootballRepository> {

    /**
     * The match header item now in the list. The callbacks find its row with indexOf, so it must
     * be the same instance that addStableItem inserted.
     */
    public RecommendMatchData matchHeader;
    public final ArrayList matches;
    /**
     * Replaced as a whole by FollowLabelCallback, after which its first entry is a placeholder
     * label.
     */
    public List<FollowLabelData> followLabels;

    public FootballListAdapter(AdapterHost adapterHost, String str) {
        super(adapterHost, new FootballRepository(str), str);
        this.followLabels = new ArrayList();
        this.matches = new ArrayList();
    }

    @Override
    public final void addStableItem(ArrayList<BaseData> arrayList) {
        // Header order: the follow card at 0 and matches at 1 when both exist, or matches at 0
        // when there are no labels. For example, no labels and three matches puts the match header
        // at index 0. Each call makes a new header object and replaces matchHeader.
        if (this.followLabels != null && this.followLabels.size() > 0) {
            FollowRecommendData followRecommendData = new FollowRecommendData();
            followRecommendData.followList = this.followLabels;
            arrayList.add(0, followRecommendData);
            if (this.matches != null && this.matches.size() > 0) {
                RecommendMatchData  matchHeaderData = new RecommendMatchData();
                this.matchHeader = matchHeaderData;
                matchHeaderData.matches = this.matches;
                arrayList.add(1, this.matchHeader);
            }
        } else if (this.matches != null && this.matches.size() > 0) {
            RecommendMatchData  matchHeaderData = new RecommendMatchData();
            this.matchHeader = matchHeaderData;
            matchHeaderData.matches = this.matches;
            arrayList.add(0, this.matchHeader);
        }
        super.addStableItem(arrayList);
    }

    /**
     * For each match with this id whose subscribe flag differs, sets the flag and redraws the
     * match header row. If a matching match already has the requested flag, the method returns
     * without checking the rest.
     */
    public final void updateSubscribeState(String str, boolean z10) {
        for (Match match : (ArrayList<Match>) this.matches) {
            if (match.getMatchId().equals(str)) {
                if (match.isSubscribe() == z10) return;
                match.setSubscribe(z10);
                this.adapter.notifyItemChanged(this.newDatas.indexOf(this.matchHeader));
            }
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Labels are fetched only while the list is null or empty, but matches are reloaded on
        // every refresh.
        if (this.followLabels == null || this.followLabels.size() <= 0) {
            this.model.loadFollowedLabels(new FollowLabelCallback(this));
        }
        this.model.loadRecommendMatches(new MatchListCallback(this));
    }
}
