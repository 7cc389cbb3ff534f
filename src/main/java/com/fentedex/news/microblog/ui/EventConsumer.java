/*
 * Routes events from an RxJava stream to one screen and updates matching rows: a topic event
 * reloads the repost list, a follow change updates publisher follow flags in the video list, and a
 * text event records a share on the matching video. The branch is fixed by caseId at construction,
 * and every branch changes the target's state directly on the thread that delivers the event.
 */
package com.fentedex.news.microblog.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.video.ui.FullScreenVideoActivity;
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;

import app.model.event.FollowLabelEvent;
import app.model.event.TextEvent;
import app.model.event.TopicEvent;

/**
 * One consumer serves three subscriptions. caseId decides how target and event are cast, so each
 * index must match its types: 0 is RepostListFragment with TopicEvent, 1 is
 * FullScreenVideoActivity with FollowLabelEvent, and any other value is LannetroDetailsActivity with
 * TextEvent. A mismatch throws ClassCastException.
 */
public final class EventConsumer implements io.reactivex.functions.Consumer {

    public final int caseId;
    public final Object target;

    /**
     * @param index 表示事件的case编号
     */
    public EventConsumer(Object target, int index) {
        caseId = index;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (caseId) {
            case 0:
                RepostListFragment fragment = (RepostListFragment) target;
                TopicEvent event = (TopicEvent) o;
                // A null event is ignored, and the fragment reloads only when the event's topic id
                // equals its current article id, so events for other posts leave the list alone.
                if (event != null) {
                    if (fragment.article != null && TextUtils.equals(event.topicId, fragment.article.id)) {
                        fragment.loadData();
                    }
                }
                break;
            case 1:
                FullScreenVideoActivity activity = (FullScreenVideoActivity) target;
                FollowLabelEvent followLabelEvent = (FollowLabelEvent) o;
                final String authorId = followLabelEvent.labelData.getId();
                final boolean follow = followLabelEvent.labelData.isFollowed();
                // Every article whose publisher id matches is updated, not just the first, and
                // each changed row is redrawn with the "follow" payload so only its follow state
                // needs rebinding.
                for (int i = 0; i < activity.articles.size(); i++) {
                    ListArticle listArticle = activity.articles.get(i);
                    if (listArticle.publisher != null && TextUtils.equals(listArticle.publisher.authorId, authorId)) {
                        listArticle.publisher.isFollow = follow;
                        activity.adapter.notifyItemChanged(i, "follow");
                    }
                }
                break;
            default:
                LannetroDetailsActivity lannetroDetailsActivity = (LannetroDetailsActivity) target;
                TextEvent textEvent = (TextEvent) o;
                // Video ids are compared with the event text, and the loop stops at the first
                // match whether or not a share was counted.
                for (ListVideo listVideo : lannetroDetailsActivity.videos) {
                    if (TextUtils.equals(listVideo.id,textEvent.text)) {
                        // isShare keeps a video from being counted twice: a share count of 5
                        // becomes 6 on the first matching event, and later events for that video
                        // change nothing.
                        if (!listVideo.isShare) {
                            listVideo.shareNum++;
                            listVideo.isShare = true;
                            //上报share事件
                            ReportUtils.reportSimpleExposure(listVideo.id, "1", "22", "lannetro_detail");
                            if (lannetroDetailsActivity.adapter != null){
                                // indexOf finds the row position for the refresh, which passes the
                                // "share" payload.
                                lannetroDetailsActivity.adapter.notifyItemChanged(lannetroDetailsActivity.videos.indexOf(listVideo),"share");
                            }

                            //本地广播页面状态
                            Intent updateIntent = new Intent();
                            updateIntent.setAction("ACTION_LANNETRO_STATUS_SHARE");
                            updateIntent.putExtra("key_article_id", listVideo.id);
                            LocalBroadcastManager.getInstance(BaseApp.getAppContext()).sendBroadcast(updateIntent);
                        }
                        break;
                    }
                }
                break;
        }
    }
}
