/*
 * Team page built like the league page over one follow id. It has news, fixtures, table and player
 * tabs and opens on fixtures. Unlike the league page, it shows the mask view and sends a report
 * for the follow id each time it is created. Its share text ends in a football_team deep link.
 */
package com.fentedex.news.follow.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.football.fragment.FixtureFragment;
import com.fentedex.news.football.fragment.NewsListFragment;
import com.fentedex.news.football.fragment.StandingsWrapperFragment;
import com.fentedex.news.football.fragment.TeamPlayerFragment;
import com.fentedex.news.rtlviewpager.RtlViewPager;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.config.FeatureFlags;

import app.util.ShareUtils;

public class TeamHomepageActivity extends AbstractFollowLabelActivity {
    @Override
    public final void applySkin() {
        super.applySkin();
        applyWhiteHeaderStyle();
    }

    @Override
    public final List<Fragment> createFragments() {
        ArrayList arrayList = new ArrayList();
        // Order must match getTabTitles. The news list uses 7 here, and the fixture type and
        // BIZ_TYPE are 2 where the league page uses 1.
        arrayList.add(NewsListFragment.newInstance(7, this.followId));
        Fragment fixtureFragment = new FixtureFragment();
        Bundle fixtureArgs = new Bundle();
        fixtureArgs.putInt("type", 2);
        fixtureArgs.putString("FOLLOW_ID", this.followId);
        fixtureFragment.setArguments(fixtureArgs);
        arrayList.add(fixtureFragment);
        Bundle standingsArgs = androidx.fragment.app.ArgsRecordHelpers.stringArgs("FOLLOW_ID", this.followId, "BIZ_TYPE", "2");
        Fragment standingsFragment = new StandingsWrapperFragment();
        standingsFragment.setArguments(standingsArgs);
        arrayList.add(standingsFragment);
        // TeamPlayerFragment takes the follow id under the followLabelData key, as the league
        // players tab does.
        Fragment playerFragment = new TeamPlayerFragment();
        Bundle playerArgs = new Bundle();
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
            builder.append(ShareUtils.buildTopicLink(followLabelData, String.format("morebuzz://%s?id=%s", "football_team", this.followId)));
        }
        return builder.toString();
    }

    @Override
    public final List<String> getTabTitles() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(getString(R.string.news));
        arrayList.add(getString(R.string.fixture));
        // The third title reads table rather than standings, but it still labels the
        // StandingsWrapperFragment tab.
        arrayList.add(getString(R.string.table));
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
     * An empty id starts nothing. The id travels under followId, which is the same key the league
     * page uses.
     */
    public static void start(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(context, TeamHomepageActivity.class);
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
        applyWhiteHeaderStyle();
        // The mask view is made visible only on this page, after the background and header style
        // are applied.
        this.maskView.setVisibility(0);
        // The report names the follow id as its object, with object type 03, page follow_page and
        // ass name 2. It is sent on every onCreate, including when the activity is recreated.
        Report.Builder builder = new Report.Builder();
        builder.objectId = this.followId;
        builder.objectType = "03";
        builder.pageName = "follow_page";
        builder.assName = "2";
        ReportUtils.report(builder.build());
    }

    @Override
    public final void setupViewPager(RtlViewPager rtlViewPager) {
        // Index 1 is the fixtures tab, so the page opens there rather than on news.
        rtlViewPager.setCurrentItem(1);
    }

    @Override
    public final void onLabelUpdated(FollowLabelData followLabelData) {
        // Each label update calls initPostButton, as the league page does.
        initPostButton();
    }
}
