/*
 * Loads football data for one channel. Main matches, recommended matches and followed labels come
 * through RxJava requests that run on the io thread and report on the main thread. The league list
 * comes through a Retrofit common-config call. Each load hands its result to the caller's callback
 * through a small adapter class, and the config call uses the apiService that ArticleDataSource
 * supplies.
 */
package com.fentedex.news.adapter;

import android.annotation.SuppressLint;

import app.country.CountryManager;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.net.FootballApiService;
import com.fentedex.news.network.ApiService;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FootballRepository extends ArticleDataSource implements FootballDataSource {

    public FootballRepository(String channelId) {
        super(channelId);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMainMatches(final MainMatchesCallback callback) {
        // BizCodeChecker2 runs on each response before the thread switch.
        Observable<BaseResponse<List<Match>>> matches = ApiClient.createService(FootballApiService.class).mainMatches(
        ).doOnNext(new BizCodeChecker2(
        ));
        // Each response is mapped and flattened into single matches, each match gets a formatted
        // start time, and toList gathers them so that ListResultConsumer receives one list.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(matches).map(
                new com.fentedex.news.CompatFunctions()
        ).flatMap(
                new ResponseMapper(1)
        ).map(new MatchTimeMapper(
        )).toList(
        ).subscribe(new ListResultConsumer(
                callback));
    }

    @Override
    public void loadLeagueConfig(final DataCallback<List<FollowLabelData>> callback) {
        JSONArray keys = new JSONArray();
        JSONObject key = new JSONObject();
        // A JSONException from put is ignored, so the key object keeps whatever fields were set
        // before the failure.
        try {
            key.put("appId", "common");
            key.put("namespace", "application");
            // The country id makes the config lookup specific to the user's country.
            key.put("operId", CountryManager.getCountryId());
            key.put("configKey", "football_league_list_v2");
        } catch (JSONException e) {
            //empty
        }
        keys.put(key);

        // The query is a JSON array string that holds this single key object.
        apiService.getCommonConfig(keys.toString()).enqueue(new ConfigCallback(callback));
    }

    @Override
    public void loadRecommendMatches(final MatchListCallback callback) {
        // Unlike loadMainMatches, no bizCode check or mapping runs here; ArticleListObserver
        // receives the responses as they arrive.
        Observable<BaseResponse<List<Match>>> matches = ApiClient.createService(FootballApiService.class)
                .matches("Recommend", "first", 0, 2);
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(matches)
                .subscribe(new ArticleListObserver(callback));
    }

    @Override
    public void loadFollowedLabels(final DataCallback callback) {
        // BizCodeChecker(0) turns any bizCode other than 10000 into a stream error before
        // ListObserver sees it.
        Observable<BaseResponse<List<FollowLabelData>>> follows = ApiClient.createService(ApiService.class)
                .userFollows(null, "2")
                .doOnNext(new BizCodeChecker(0));
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(follows)
                .subscribe(new ListObserver(callback));
    }


}
