/*
 * Handles a long press on a list article. When the holder's refer is "channel_list" and the
 * "recommend_debug" preference is on, it requests the article's recommendation portrait by doc id
 * and sid. The response is handed to a RecommendResponseObserver built with the holder and the
 * article. It returns true only when that request was made; otherwise the long press is not
 * consumed.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.RecommendPortrait;
import com.fentedex.news.network.ApiService;

public final class RecommendLongClickListener implements View.OnLongClickListener {
    private final BaseViewHolder holder;

    public RecommendLongClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {

        this.holder.getItemViewType();
        boolean b = "channel_list".equals(this.holder.getRefer());
        boolean handled = false;

        // Only ListArticle data qualifies; any other data type returns false.
        if (b && this.holder.data instanceof ListArticle) {
            ListArticle data = (ListArticle) this.holder.data;
            String docId = data.id;
            String sid = data.sid;

            // An empty or null doc id skips the request.
            if (!TextUtils.isEmpty(docId)) {
                // The flag defaults to false when the preference has never been written.
                if (PreferenceUtils.getSharedPreferences().getBoolean("recommend_debug", false)) {
                    io.reactivex.Observable<BaseResponse<RecommendPortrait>> portrait =
                            ApiClient.create(ApiService.class).recommendedPortrait(docId, sid);
                    androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(portrait)
                            .subscribe(new RecommendResponseObserver(this.holder, data));
                    handled = true;
                }
            }
        }

        return handled;
    }
}
