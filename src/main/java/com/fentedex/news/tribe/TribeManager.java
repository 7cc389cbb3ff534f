/*
 * Sends join or leave requests for a tribe and reports the outcome. toggleJoin inverts the tribe's
 * current isJoined flag and posts a one-item JSON array to the join or leave endpoint. On the main
 * thread it checks both the business code and a per-item result before touching the tribe. A
 * confirmed change updates the TribeInfo in place and tells the optional listener. It then starts
 * a background task for a joined tribe or posts a TribeInfoEvent for a left one, while each
 * failure path only calls onFailure. getInstance lazily creates one shared instance, though
 * toggleJoin is static and needs none.
 */
package com.fentedex.news.tribe;

import android.text.TextUtils;

import androidx.activity.result.TribeJoinCallback;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.RxSchedulingHelpers;

import app.download.ui.ArticleCacheRunnable;
import app.tribe.ui.TribeInfoEvent;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.AppExecutors;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.tribe.data.TribeInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.galviza.news.more.ke.R;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public final class TribeManager {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile TribeManager instance;

    public static TribeManager getInstance() {
        if (instance == null) {
            synchronized (TribeManager.class) {
                if (instance == null) {
                    instance = new TribeManager();
                }
            }
        }
        return instance;
    }

    public interface OnTribeJoinChangeListener {

        void onJoinStateChanged(boolean isJoined);

        void onFailure();
    }

    public static void toggleJoin(final TribeInfo tribe, @Nullable final OnTribeJoinChangeListener listener) {
        // A null tribe or an empty id fails at once, with no request sent.
        if (null == tribe || TextUtils.isEmpty(tribe.id)) {
            if (listener != null) {
                new RuntimeException("params err");
                listener.onFailure();
            }
            return;
        }
        // The target state is the inverse of the current flag.
        final boolean isJoined = !tribe.isJoined;
        // The request body is a one-element array, e.g. [{"id":"t42"}].
        JsonArray array = new JsonArray();
        JsonObject tribeObject = new JsonObject();
        tribeObject.addProperty("id", tribe.id);
        array.add(tribeObject);
        ApiService apiService = ApiClient.createService(ApiService.class);
        Observable<BaseResponse> responseObservable = isJoined ? apiService.joinTribe(array.toString()) : apiService.unJoinTribe(array.toString());
        RxSchedulingHelpers.ioToMain(responseObservable)
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse t) {
                        final BaseResponse response = t;
                        // 10000 is the success code; any other code calls onFailure.
                        if (response.bizCode == 10000) {
                            // The change only counts when the first entry reports result == true.
                            boolean result = response.data instanceof ArrayList
                                    && ((ArrayList) response.data).size() > 0
                                    && ((LinkedTreeMap) (((ArrayList) response.data).get(0))).get("result") instanceof Boolean
                                    && ((Boolean) ((LinkedTreeMap) (((ArrayList) response.data).get(0))).get("result"));
                            if (!result) {
                                if (listener != null) {
                                    new RuntimeException("failed");
                                    listener.onFailure();
                                }
                            } else {
                                // The flag changes only here, after the server confirms, so every
                                // failure path leaves the tribe as it was.
                                tribe.isJoined = isJoined;
                                if (listener != null) {
                                    listener.onJoinStateChanged(isJoined);
                                }

                                // The "will keep updated" toast is shown only for joins.
                                if (tribe.isJoined) {
                                    ToastFactory.makeNormalToast(1, BaseApp.getAppContext().getString(R.string.s_will_keep_updated_in_my_tribes, tribe.name)).show();
                                }
                                // Joining runs an ArticleCacheRunnable with a TribeJoinCallback on
                                // the shared executor. Leaving posts a TribeInfoEvent, which the
                                // my_tribes TribeListFragment observes.
                                if (isJoined) {
                                    TribeJoinCallback runnable = new TribeJoinCallback(tribe);
                                    AppExecutors.getInstance().execute(new ArticleCacheRunnable(2, tribe, runnable));
                                } else
                                    RxEventBus.Holder.INSTANCE.post(new TribeInfoEvent(tribe));
                            }
                        } else {
                            if (listener != null) {
                                new RuntimeException("bizCode err");
                                listener.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
