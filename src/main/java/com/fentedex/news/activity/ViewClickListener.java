/*
 * Each branch casts target without checking it, so type and target must be paired correctly when
 * the listener is built. Type 1 passes the row group's hashtagId and the holder's refer to the
 * topic navigator.
 */
package com.fentedex.news.activity;

import android.view.View;

import com.fentedex.news.adapter.holder.ReadMoreViewHolder;
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity;
import com.fentedex.news.listening.widget.AudioPlayerView;
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity;

/**
 * The type picks the click: 1 opens the topic page of a "read more" row's subtitle, 3 closes the
 * listening player's no-wifi tip and keeps playing, and any other value loads the push detail
 * page again. The target must have the type that its branch casts to.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ViewClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1: {
                ReadMoreViewHolder holder = (ReadMoreViewHolder) target;
                NewsTopicHomepageActivity.Navigator.INSTANCE.start(v.getContext(), holder.data.getGroup().hashtagId, holder.getRefer());
                break;
            }
            case 3: {
                AudioPlayerView view = (AudioPlayerView) target;
                // The scheduled auto-dismiss is cancelled first, so it does not fire later for a
                // tip the user has already closed. Nothing here touches the player.
                view.removeCallbacks(view.dismissTipRunnable);
                if (view.tipPopup != null) {
                    view.tipPopup.dismiss();
                }
                break;
            }
            // Type 2 and every type other than 1 and 3 reach this branch.
            default:
                ((PushNewsDetailActivity) target).refreshContentMode();
                break;
        }
    }
}
