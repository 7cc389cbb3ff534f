/*
 * Reacts to the result of a follow toggle on a recommended-label card. The button is reset to the
 * label's current follow state whatever the outcome. When the result is true, it asks the server
 * for one replacement recommendation, leaving out every label already shown in the adapter and
 * every label in ItemHolder.followedLabels. The reply is then put into the card's slot.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.config.ItemHolder;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.network.ApiService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class FollowStateListener implements FollowManager.FollowCallback {

    public final FollowRecommendListAdapter.FollowViewHolder viewHolder;
    public final FollowLabelData followLabel;

    @Override // com.fentedex.news.follow.FollowManager.FollowCallback
    public final void onResult(boolean z10) {
        // Runs whatever the result, so the button matches the label's real follow state.
        this.viewHolder.followButton.setFollowed(this.followLabel.isFollowed());
        if (z10) {
            // Request body: replacedIds holds the label just followed, excludedIds holds every id
            // on screen plus the already-followed ids, and recommendType is 1. For example, with
            // cards A, B and C and X followed earlier, following B sends replacedIds [B] and
            // excludedIds [A,B,C,X].
            JsonObject object = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(this.followLabel.id);
            object.add("replacedIds", jsonArray);
            JsonArray jsonArray2 = new JsonArray();
            for (int i10 = 0; i10 < this.viewHolder.owner.followLabels.size(); i10++) {
                jsonArray2.add(this.viewHolder.owner.followLabels.get(i10).id);
            }
            ArrayList<FollowLabelData> followLabels = ItemHolder.followedLabels;
            for (int i11 = 0; i11 < followLabels.size(); i11++) {
                jsonArray2.add(followLabels.get(i11).id);
            }
            object.add("excludedIds", jsonArray2);
            object.addProperty("recommendType", (Number) 1);
            Observable<BaseResponse<List<FollowLabelData>>> observable = ApiClient.create(ApiService.class).infiniteFollows(object.toString());
            ThreadPoolExecutor threadPoolExecutor = RxExecutors.EXECUTOR;

            androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(new Observer() {
                // Errors are ignored, so a failed fetch leaves the just-followed card in place.
                @Override
                public final void onError(Throwable th2) {
                }

                @Override
                public final void onComplete() {
                }

                @Override
                public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                }

                @Override
                public final void onNext(Object obj) {
                    BaseResponse response = (BaseResponse) obj;
                    // Only a response with bizCode 10000 and at least one label is used, and only
                    // its first label is taken.
                    if (response.bizCode == 10000 && ((List) response.data).size() > 0) {
                        FollowLabelData followData = (FollowLabelData) ((List) response.data).get(0);
                        // The position is read when the reply arrives and checked against the list
                        // size, because the holder may be unbound (-1) or the list may have
                        // changed in the meantime.
                        int i1 = FollowStateListener.this.viewHolder.getAdapterPosition();
                        if (i1 > -1 && i1 < FollowStateListener.this.viewHolder.owner.followLabels.size()) {
                            FollowStateListener.this.viewHolder.owner.followLabels.set(i1, followData);
                            // The payload lets a bound holder apply a partial update instead of a
                            // full rebind.
                            FollowStateListener.this.viewHolder.owner.notifyItemChanged(i1, "infiniteFollows");
                        }
                    }
                }
            });
        }
    }

    // com.fentedex.news.follow.FollowManager.FollowCallback
    @Override
    public final void onError() {
        // On error only the button is reset and no replacement is asked for.
        this.viewHolder.followButton.setFollowed(this.followLabel.isFollowed());
    }

    public FollowStateListener(FollowRecommendListAdapter.FollowViewHolder viewHolder, FollowLabelData followLabelData) {
        this.viewHolder = viewHolder;
        this.followLabel = followLabelData;
    }
}
