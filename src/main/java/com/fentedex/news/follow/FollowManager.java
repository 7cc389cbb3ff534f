/*
 * Sends follow and unfollow requests for labels and keeps the in-memory followed list and
 * FollowCache in step with the reply. requestFollow first checks that the label has an id and a
 * follow type, and runs an auto-login when there is no account. It then calls toggleFollow, which
 * picks follow or unfollow from the label's current state and subscribes to the request through
 * ioToMain. A successful reply updates the label, calls the callback, posts a FollowLabelEvent and
 * edits ItemHolder.followedLabels. Each failure path calls only onError, and only when a callback
 * was given. bindIcon and bindHeaderImage are separate helpers that draw a label's picture.
 */
package com.fentedex.news.follow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cache.CacheConstants;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.account.AutoLoginHelper;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.config.ItemHolder;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.detailmore.FirstFollowActivity;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.HeaderImageView;
import com.google.android.gms.internal.ads.cx0;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.galviza.news.more.ke.R;

import app.download.ui.TaskRunnable;

import f0.FollowCache;

import app.model.event.FollowLabelEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

public final class FollowManager {
    /**
     * The singleton is created lazily. It is volatile so that the double-checked lock in
     * getInstance hands other threads a fully built instance.
     */
    public static volatile FollowManager instance;

    public static FollowManager getInstance() {
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Chooses the label's picture. A non-empty logo is loaded remotely, with the default follow
     * icon as both placeholder and error image. Without a logo, SpCoverage labels get the
     * special-topic drawable, named labels get a bitmap of their first character, and anything
     * else gets the default icon.
     */
    public static void bindIcon(ImageView imageView, FollowLabelData followLabelData) {
        if (TextUtils.isEmpty(followLabelData.logo)) {
            if (TextUtils.equals(followLabelData.followType, "SpCoverage")) {
                imageView.setImageResource(R.drawable.special_topic_logo);
                return;
            } else if (!TextUtils.isEmpty(followLabelData.getName())) {
                // The emptiness check just above is what lets substring(0, 1) always find a first
                // character.
                imageView.setImageBitmap(ImageLoader.createLetterBitmap(imageView.getContext(), followLabelData.getName().substring(0, 1)));
                return;
            } else {
                imageView.setImageResource(R.drawable.ic_follow_default);
                return;
            }
        }
        ImageLoader.load(imageView.getContext(), followLabelData.logo, imageView, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
    }

    /**
     * Copies role, VIP flag and decoration into a new ArticleSource, hands it to the header view
     * through setPublisher, and then draws the icon exactly as bindIcon does.
     */
    public static void bindHeaderImage(HeaderImageView headerImageView, FollowLabelData followLabelData) {
        ArticleSource articleSource = new ArticleSource();
        articleSource.role = followLabelData.role;
        articleSource.isVip = followLabelData.isVip;
        articleSource.decoration = followLabelData.decoration;
        headerImageView.setPublisher(articleSource);
        bindIcon(headerImageView, followLabelData);
    }

    /**
     * The direction is fixed from the label's state at call time, so a followed label is
     * unfollowed and the reverse. The body is a one-element JSON array, for example
     * [{"id":"42","followType":"Tag"}].
     */
    public final void toggleFollow(FollowLabelData followLabelData, @Nullable FollowCallback followCallback) {
        boolean shouldFollow = !followLabelData.isFollowed();
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", followLabelData.id);
        jsonObject.addProperty("followType", followLabelData.followType);
        jsonArray.add(jsonObject);
        ApiService apiService = ApiClient.create(ApiService.class);
        Observable<BaseResponse> request = shouldFollow ? apiService.follow(jsonArray.toString()) : apiService.unFollow(jsonArray.toString());
        ThreadPoolExecutor threadPoolExecutor = RxExecutors.EXECUTOR;
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(request).subscribe(new Observer<BaseResponse>() {
            @Override
            public final void onError(Throwable e) {
                if (followCallback != null) {
                    followCallback.onError();
                }
            }

            @Override
            public final void onNext(BaseResponse response) {
                // 10000 is the only bizCode treated as success. Any other code skips this block
                // and reaches onError below.
                if (response.bizCode == 10000) {
                    if (shouldFollow) {
                        // For a follow, data is read as a map keyed by label id, and only a
                        // Boolean true for this id counts as success. A missing key or false
                        // returns here, leaving the label and the lists untouched.
                        Object result = ((LinkedTreeMap) response.data).get(followLabelData.id);
                        if (!(result instanceof Boolean) || !((Boolean) result)) {
                            if (followCallback != null) {
                                new RuntimeException("failed");
                                followCallback.onError();
                            }
                            return;
                        }
                    }
                    // The label is updated before the callback runs, so onResult observers already
                    // see the new state.
                    followLabelData.setFollowed(shouldFollow);
                    if (followCallback != null) {
                        followCallback.onResult(shouldFollow);
                    }
                    // Because setFollowed has just run, this branch is taken exactly when
                    // shouldFollow was false.
                    if (!followLabelData.isFollowed()) {
                        RxEventBus.Holder.INSTANCE.post(new FollowLabelEvent(followLabelData, false));
                        // Removes only the first entry with the same id. Entries with a null id
                        // are never matched.
                        ArrayList followedLabels = ItemHolder.followedLabels;
                        Iterator iterator = followedLabels.iterator();
                        while (iterator.hasNext()) {
                            FollowLabelData label = (FollowLabelData) iterator.next();
                            if (label.getId() != null && label.getId().equals(followLabelData.getId())) {
                                iterator.remove();
                                break;
                            }
                        }
                        // Only Audio labels are removed from FollowCache, after which the cache's
                        // labels are saved again.
                        if ("Audio".equals(followLabelData.followType)) {
                            FollowCache.remove(followLabelData);
                            FollowCache.save(FollowCache.labels);
                        }
                        ArrayList updated = new ArrayList(followedLabels);
                        ItemHolder.followedLabels.clear();
                        ItemHolder.followedLabels.addAll(updated);
                    } else {
                        boolean isTopic = "Tag".equals(followLabelData.followType) || "SpCoverage".equals(followLabelData.followType);
                        ArrayList followedLabels = ItemHolder.followedLabels;
                        // The follow_first preference defaults to true. The first topic follow
                        // (Tag or SpCoverage) clears it and opens FirstFollowActivity. Later topic
                        // follows and every other type show a toast instead.
                        if (PreferenceUtils.getPreferences().getBoolean("follow_first", true) && isTopic) {
                            androidx.appcompat.graphics.drawable.SumJoinFlagHelpers.putFlag("follow_first", false);
                            Context context = BaseApp.getAppContext();
                            Intent intent = new Intent(context, FirstFollowActivity.class);
                            intent.setFlags(268435456);
                            context.startActivity(intent);
                        } else {
                            String name = followLabelData.name;
                            if (TextUtils.isEmpty(name)) {
                                name = cx0.b(followLabelData.id);
                            }
                            // Tag labels get the topic wording. Every other type uses the generic
                            // string, filled with the name or, when the name is empty, the value
                            // built from the id.
                            if ("Tag".equals(followLabelData.followType)) {
                                ToastUtils.showTextToast(BaseApp.getAppContext().getString(R.string.topics_will_recommended_more, name));
                            } else {
                                ToastUtils.showTextToast(BaseApp.getAppContext().getString(R.string.s_will_recommended_more, name));
                            }
                        }
                        RxEventBus.Holder.INSTANCE.post(new FollowLabelEvent(followLabelData, true));
                        // New follows go to the front of the list, so the most recent follow comes
                        // first.
                        followedLabels.add(0, followLabelData);
                        FollowCache.add(followLabelData);
                        ArrayList updated = new ArrayList(followedLabels);
                        followedLabels.clear();
                        followedLabels.addAll(updated);
                        // For topics, the label's postNum is saved against its id.
                        if ("Tag".equals(followLabelData.followType) || "SpCoverage".equals(followLabelData.followType)) {
                            CacheConstants.savePostNum(followLabelData.postNum, followLabelData.id);
                        }
                    }
                    // For User labels, a TaskRunnable built from the label and 2 is posted on both
                    // follow and unfollow.
                    if ("User".equals(followLabelData.followType)) {
                        ThreadUtils.post(new TaskRunnable(followLabelData, 2));
                    }
                    return;
                }
                if (followCallback != null) {
                    new RuntimeException("bizCode err");
                    followCallback.onError();
                }
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * Entry point for callers. A label missing its id or followType fails at once. A logged-in
     * account toggles directly. Otherwise auto-login runs first, and the toggle happens only if
     * the login succeeds.
     */
    public final void requestFollow(FollowLabelData followLabelData, @Nullable FollowCallback followCallback) {
        if (TextUtils.isEmpty(followLabelData.id) || TextUtils.isEmpty(followLabelData.followType)) {
            if (followCallback != null) {
                new RuntimeException("params err");
                followCallback.onError();
                return;
            }
            return;
        }
        if (AccountManager.getInstance().getAccount() != null) {
            toggleFollow(followLabelData, followCallback);
        } else {
            AutoLoginHelper.autoLogin(new AutoLoginHelper.AutoLoginListener() {
                @Override
                public final void onSuccess() {
                    FollowManager.this.toggleFollow(followLabelData, followCallback);
                }

                @Override
                public final void onFailed() {
                    if (followCallback != null) {
                        new RuntimeException("failed");
                        followCallback.onError();
                    }
                }
            });
        }
    }

    /**
     * onResult receives the label's new followed state. onError carries no detail about which step
     * failed.
     */
    public interface FollowCallback {
        void onError();

        void onResult(boolean followed);
    }
}
