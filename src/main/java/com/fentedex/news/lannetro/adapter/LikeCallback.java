/*
 * Handles the Retrofit reply to a like or unlike request for one video holder. On success it sets
 * the button, moves the like count by one, reports the click and broadcasts the new status
 * locally. Any other outcome sets the button to the opposite of the requested state.
 */
package com.fentedex.news.lannetro.adapter;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.common.report.ReportUtils;

import app.util.DisplayFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LikeCallback implements Callback<CircleBaseResponse> {

    public final LannetroViewHolder holder;
    public final boolean liked;

    public LikeCallback(LannetroViewHolder holder, boolean liked) {
        this.holder = holder;
        this.liked = liked;
    }

    @Override
    public final void onResponse(Call<CircleBaseResponse> call, Response<CircleBaseResponse> response) {
        // A finishing activity or a cancelled call drops the reply without touching views or
        // counts.
        if (holder.activity.isFinishing() || call.isCanceled()) {
            return;
        }

        if (response.isSuccessful() && response.body() != null && response.body().result == 100) {
            holder.likeButton.setLiked(liked);
            if (liked) {
                // Each confirmed call moves the count by exactly one: a count of 9 shows 10 after
                // a like, and an unlike brings it back to 9.
                holder.video.likeNum++;
                holder.likeText.setText(DisplayFormatter.formatCountK(holder.video.likeNum));
            } else {
                holder.video.likeNum--;
                holder.likeText.setText(DisplayFormatter.formatCountK(holder.video.likeNum));
            }
            String contentId = holder.video.id;
            ReportUtils.reportSimpleExposure(contentId, "1", "button_click", "lannetro_detail_like");
            Intent intent = new Intent();
            intent.setAction("ACTION_LANNETRO_STATUS_LIKE");
            intent.putExtra("key_like_status", liked);
            intent.putExtra("key_article_id", holder.video.id);
            // Local receivers get ACTION_LANNETRO_STATUS_LIKE with the new status under
            // key_like_status and the video id under key_article_id.
            LocalBroadcastManager.getInstance(BaseApp.getAppContext()).sendBroadcast(intent);
            return;
        }
        // An HTTP error, an empty body or a result other than 100 all end here.
        holder.likeButton.setLiked(!liked);
    }

    @Override
    public final void onFailure(Call<CircleBaseResponse> call, Throwable t) {
        holder.likeButton.setLiked(!liked);
    }
}
