/*
 * Presenter for the football channel, backed by FootballRepository. refresh first runs the base
 * refresh and then reload, which starts four separate requests, each with its own callback holding
 * this presenter. addStableItem places the fields those blocks use in front of the news items.
 */
package com.fentedex.news.adapter;

import androidx.annotation.NonNull;

import com.fentedex.news.adapter.holder.FollowLabelListData;
import com.fentedex.news.adapter.holder.MyTeamData;
import com.fentedex.news.adapter.holder.MatchData;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.HeadlineBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the football tab: above the football news it keeps the headline block, the league
 * menu, the user's teams and the main matches, each filled by its own request on refresh.
 */
public final class FootballPresenter extends BaseNewsListPresenter<FootballRepository> {
    /**
     * Any of these fields may be null, and a null block is simply left out of the list.
     */
    public HeadlineBean headlineData;
    public FollowLabelListData headerAdData;
    public MyTeamData myTeamData;
    public final List<MatchData> matchList = new ArrayList<>();

    public FootballPresenter(@NonNull AdapterHost host) {
        super(host, new FootballRepository("football"), "football");
    }

    @Override
    public boolean showHeadline() {
        return false;
    }

    @Override
    public void addStableItem(ArrayList<BaseData> list) {
        // Each insertion at index 0 pushes the earlier ones down, so inserting in reverse gives
        // the on-screen order. Example: with every block present and two matches, [a] becomes
        // [headline, headerAd, myTeam, m1, m2, a].
        list.addAll(0, matchList);
        if (myTeamData != null) {
            list.add(0, myTeamData);
        }
        if (headerAdData != null) {
            list.add(0, headerAdData);
        }
        if (headlineData != null) {
            list.add(0, headlineData);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // The four requests are started one after another and not awaited here, so they can finish
        // in any order.
        reload();
    }

    /**
     * Loads the blocks above the news again, for example after the user has changed the teams.
     */
    public void reload() {
        model.getHeadlineList("first", 5, mChannelId, new HeadlineCallback(this));
        model.loadLeagueConfig(new ConfigListCallback(this));
        model.loadFollowedLabels(new ArticleTextFormatter(this));
        model.loadMainMatches(new MainMatchesCallback(this));
    }
}
