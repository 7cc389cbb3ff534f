/*
 * Serves as one click listener whose action depends on type. Type 0 opens the match list from a
 * football follow holder and logs the tap; any other type opens a topic homepage from a microblog
 * detail fragment. target and data are cast inside each branch, so their runtime types must match
 * the type given.
 */
package com.fentedex.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.adapter.holder.BaseSimpleViewHolder;
import com.fentedex.news.data.RelatedTopicsBean;
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity;
import com.fentedex.news.football.activity.MatchListActivity;
import com.fentedex.news.microblog.ui.MicroBlogDetailFragment;

public final class MidRefreshClickListener implements View.OnClickListener {


    public final Object target;
    public final Object data;

    /**
     * 0 selects the match-list branch; every other value takes the topic branch, where target must
     * be a MicroBlogDetailFragment and data a RelatedTopicsBean.
     */
    public final int type;

    public MidRefreshClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
        case 0: {
            BaseSimpleViewHolder holder = (FootballFollowAdapter.FootballFollowViewHolder2) target;
            String source = (String) data;
            Context context = holder.activity;
            context.startActivity(new Intent(context, MatchListActivity.class));
            // Here the source is passed to logEvent as a second argument, not appended to the
            // event name.
            ReportUtils.logEvent("ff_new_", source);
            ReportUtils.reportEvent(null, "3", "first_match_icon", "refer_first_accent");
            break;
        }
        default: {
            Fragment fragment = (MicroBlogDetailFragment) target;
            RelatedTopicsBean bean = (RelatedTopicsBean) data;
            FragmentActivity activity = fragment.getActivity();
            String topicId = bean.getTopicId();
            // The topic id comes from the bean, and "microblog_detail" is passed as the label of
            // where the navigation started.
            NewsTopicHomepageActivity.Navigator.start(activity, topicId, "microblog_detail");
            break;
        }
        }
    }
}
