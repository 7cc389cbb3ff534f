/*
 * Handles a click whose target object depends on type. For type 0 the target is a
 * HeadlineSmallPicHolder: the click reports "headline_read_more" and opens HeadlineActivity for
 * the adapter's channel. For any other type the target is a NewsActivity, and the click acts as
 * back.
 */
package com.fentedex.news.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fentedex.common.report.Report;
import com.fentedex.news.activity.HeadlineActivity;
import com.fentedex.news.config.ChannelManager;
import com.fentedex.news.explore.NewsActivity;

public final class NavigationClickListener implements View.OnClickListener {
    private final int type;
    private final Object target;

    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                HeadlineSmallPicHolder holder = (HeadlineSmallPicHolder) target;

                Report.Builder bd = new Report.Builder();
                // The report uses the holder's channelId, while the intent extras use the
                // adapter's channel id; the two are read separately.
                bd.channel = holder.channelId;
                bd.type = "0";
                bd.action = "headline_read_more";
                bd.refer = "headline";
                androidx.core.os.ReportHelpers.submit(bd);
                String channelId = holder.adapter.getChannelId();
                // The channel name is looked up from the id through ChannelManager and sent as
                // "key_channel_name".
                String channelName = ChannelManager.getChannelName(holder.adapter.getChannelId());
                Activity context = holder.activity;
                Intent intent = new Intent(context, HeadlineActivity.class);
                intent.putExtra("key_channel_id", channelId);
                intent.putExtra("key_channel_name", channelName);
                context.startActivity(intent);
                break;

            default:
                // Every non-zero type takes this branch, so the target must then be a
                // NewsActivity.
                NewsActivity activity = (NewsActivity) target;
                activity.onBackPressed();
                break;
        }
    }
}
