/*
 * One click listener shared by several kinds of row; type chooses the action and also how data is
 * cast, so data must match the type it is built with.
 */
package com.fentedex.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.follow.homepage.LeagueFollowLableActivity;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.video.ui.VideoDetailActivity;

/**
 * Click handler whose type picks the action for the clicked row's data: 0 and 3 open the page of
 * a follow label, 1 opens the league of a match, 2 opens the detail of a video.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final Object target;
    private final Object data;
    private final int type;

    public ViewClickListener(Object target, Object data, int type) {
        this.target = target;
        this.data = data;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        switch (type) {
            case 0:
            case 3:
                // Types 0 and 3 share this route and pass no refer, unlike the trending handler;
                // data must be a FollowLabelData.
                FollowLabelRouter.openFollowLabel(context, (FollowLabelData) data);
                break;
            case 1:
                // data must be a non-null Match here; null fails on the getter call.
                LeagueFollowLableActivity.start(context, ((Match) data).getCompetitionFollowId());
                break;
            case 2:
                // Only the video branch checks for null, so a video row with no data ignores the
                // click.
                if (data != null) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    // The video goes in the "video" extra; the cast to ListVideo selects which
                    // putExtra overload is used.
                    intent.putExtra("video", (ListVideo) data);
                    context.startActivity(intent);
                }
                break;
            // Unknown types do nothing.
            default:
                break;
        }
    }
}
