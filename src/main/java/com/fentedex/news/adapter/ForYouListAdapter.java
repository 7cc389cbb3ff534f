/*
 * Article source for the for_you channel that loads a single detail and asks for the for-you ad
 * spot. loadDetail subscribes one request and, when quic_request_enabled is on, a second
 * accompanying request for the same id. Both feed ArticleResultObserver, which uses pendingCount
 * to pass on only the first article, or a failure once both have failed.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.RxUtils;
import com.fentedex.news.data.AdsData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import io.reactivex.Observable;
import config.ConfigManager;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ForYouListAdapter extends ArticleDataSource implements ArticleLoader {

    /**
     * Race counter shared with ArticleResultObserver. It is set to 0 when a second request is made
     * and to null when only one runs.
     */
    public AtomicInteger pendingCount;
    public final ApiService apiService = ApiClient.create(ApiService.class);

    public ForYouListAdapter() {
        super("for_you");
    }

    @Override
    public void loadDetail(String str, DataCallback<ListArticle> articleCallback) {
        subscribeResults(articleCallback, this.apiService.getMicroBlogDetail(str));

        // a second, accompanying request races the first one; the first result wins
        if (ConfigManager.getInstance().getBoolean("quic_request_enabled")) {
            this.pendingCount = new AtomicInteger(0);
            subscribeResults(articleCallback, this.apiService.getMicroBlogDetailAccompany(str));
        } else {
            this.pendingCount = null;
        }
    }

    /**
     * Each response is checked by BizCodeChecker and mapped by ArticleMapper before reaching
     * ArticleResultObserver, which forwards to the given callback.
     */
    public void subscribeResults(DataCallback<ListArticle> obs, Observable observable) {
        ArticleResultObserver consumer = new ArticleResultObserver(this, obs);
        Observable observableChain = observable.doOnNext(new BizCodeChecker(0))
                .map(new ArticleMapper(0));
        ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observableChain).subscribe(consumer);
    }

    @Override
    public void requestAds() {
        // The body asks for one spot: {"adSpots":[{"spotId":"foryou_position"}]}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray adSpots = new JSONArray();
            JSONObject adSpot = new JSONObject();
            adSpot.put("spotId", "foryou_position");
            adSpots.put(adSpot);
            jsonObject.put("adSpots", adSpots);
        } catch (JSONException ignored) {
        }

        Observable<BaseResponse<AdsData>> observable = this.apiService.getAdsList(jsonObject.toString());
        ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
        // AdSpotSubscriber stores the first returned ad in AdCache.
        RxUtils.applySchedulers(observable).subscribe(new AdSpotSubscriber());
    }
}
