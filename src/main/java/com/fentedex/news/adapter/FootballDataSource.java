package com.fentedex.news.adapter;

import com.fentedex.common.data.FollowLabelData;

import java.util.List;

/**
 * Declares the football loads that report through callbacks: main matches, league config,
 * recommended matches and followed labels.
 */
public interface FootballDataSource extends NewsListDataSource {

    void loadMainMatches(MainMatchesCallback callback);

    void loadLeagueConfig(DataCallback<List<FollowLabelData>> callback);

    void loadRecommendMatches(MatchListCallback callback);

    void loadFollowedLabels(DataCallback callback);
}
