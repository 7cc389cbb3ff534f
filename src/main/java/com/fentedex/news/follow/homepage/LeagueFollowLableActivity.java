/*
 * League page with four tabs over one follow id: news, fixtures, standings and players, in the
 * same order as the titles from getTabTitles. It loads the label detail through the presenter and
 * opens on the fixtures tab. It uses a white header over a league background, and its share text
 * ends in a football_league deep link. Every label update calls initPostButton.
 */
package com.fentedex.news.follow.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.football.fragment.FixtureFragment;
import com.fentedex.news.football.fragment.LeaguePlayerFragment;
import com.fentedex.news.football.fragment.NewsListFragment;
import com.fentedex.news.football.fragment.StandingsWrapperFragment;
import com.fentedex.news.rtlviewpager.RtlViewPager;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.config.FeatureFlags;

import app.util.ShareUtils;

public class LeagueFollowLableActivity extends AbstractFollowLabelActivity {
    @Override
    public final void applySkin() {
        super.applySkin();
        // Applied after super.applySkin, so the white header style is the last one set.
        applyWhiteHeaderStyle();
    }

    @Override
    public final List<Fragment> createFragments() {
        // Fragment order must match getTabTitles: news, fixture, standings, players. Where the
        // team page passes 7 and 2, this page passes 6 for the news list and 1 for both the
        // fixture type and BIZ_TYPE.
        ArrayList arrayList = new ArrayList();
        arrayList.add(NewsListFragment.newInstance(6, this.followId));
        Fragment fixtureFragment = new FixtureFragment();
        Bundle fixtureArgs = new Bundle();
        fixtureArgs.putInt("type", 1);
        fixtureArgs.putString("FOLLOW_ID", this.followId);
        fixtureFragment.setArguments(fixtureArgs);
        arrayList.add(fixtureFragment);
        Bundle standingsArgs = androidx.fragment.app.ArgsRecordHelpers.stringArgs("FOLLOW_ID", this.followId, "BIZ_TYPE", "1");
        Fragment standingsFragment = new StandingsWrapperFragment();
        standingsFragment.setArguments(standingsArgs);
        arrayList.add(standingsFragment);
        Fragment playerFragment = new LeaguePlayerFragment();
        Bundle playerArgs = new Bundle();
        // The players fragment receives the follow id under the followLabelData key, not
        // FOLLOW_ID.
        playerArgs.putString("followLabelData", this.followId);
        playerFragment.setArguments(playerArgs);
        arrayList.add(playerFragment);
        return arrayList;
    }

    @Override
    public final String getShareContent() {
        FollowLabelData followLabelData = this.mPresenter.followLabel;
        StringBuilder builder = new StringBuilder();
        if (followLabelData != null) {
            builder.append(getString(R.string.follow_label_share_default, followLabelData.name));
        }
        builder.append("\n");
        builder.append(FeatureFlags.baseUrl);
        if (followLabelData != null) {
            builder.append(ShareUtils.buildTopicLink(followLabelData, String.format("morebuzz://%s?id=%s", "football_league", this.followId)));
        }
        return builder.toString();
    }

    @Override
    public final List<String> getTabTitles() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(getString(R.string.news));
        arrayList.add(getString(R.string.fixture));
        arrayList.add(getString(R.string.standings));
        arrayList.add(getString(R.string.players));
        return arrayList;
    }

    @Override
    public final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public final void loadData() {
        this.mPresenter.loadFollowDetail(this.followId, "");
    }

    @Override
    public final boolean showTabs() {
        return true;
    }

    /**
     * An empty id starts nothing. The id travels under followId, and contexts that are not
     * activities get an extra intent flag.
     */
    public static void start(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(context, LeagueFollowLableActivity.class);
        intent.putExtra("followId", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.backgroundView.setImageResource(R.drawable.bg_league_follow);
        // Applied again after the background is set, matching the order used in applySkin.
        applyWhiteHeaderStyle();
    }

    @Override
    public final void setupViewPager(RtlViewPager rtlViewPager) {
        // Index 1 is the fixtures tab in the list from createFragments, so the page opens on
        // fixtures rather than news.
        rtlViewPager.setCurrentItem(1);
    }

    /**
     * Each label update offers the post button and its tip; the button is added only once.
     */
    @Override
    public final void onLabelUpdated(FollowLabelData followLabelData) {
        initPostButton();
    }
}
