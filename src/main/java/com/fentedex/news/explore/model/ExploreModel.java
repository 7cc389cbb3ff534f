/*
 * Builds the network requests for the explore screen: two remote-config lookups that differ only
 * in their config key, and a popular-follows query. Each method creates an ApiService from
 * ApiClient on every call and returns the service's Observable with IoMainTransformer composed
 * onto it.
 */
package com.fentedex.news.explore.model;

import app.country.CountryManager;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.RxUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.explore.contract.ExploreContract;
import com.fentedex.news.network.ApiService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;

public class ExploreModel implements ExploreContract.Model {

    @Override
    public Observable<BaseResponse<List<CommonConfigResponse>>> getBannerConfig() {
        // The request body is a JSON array holding a single query object with the four keys below;
        // it is sent as a string produced by toString.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("appId", "common");
            jsonObject.put("namespace", "application");
            jsonObject.put("operId", CountryManager.getOperId());
            jsonObject.put("configKey", "explore_banner2");

            jsonArray.put(jsonObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        ApiService apiService = ApiClient.createService(ApiService.class);
        return apiService.getCommonConfigObsevable(jsonArray.toString())
                .compose(new androidx.renderscript.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<List<CommonConfigResponse>>> getShowConfig() {
        // Uses the same request shape as getBannerConfig; only the configKey value differs.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("appId", "common");
            jsonObject.put("namespace", "application");
            jsonObject.put("operId", CountryManager.getOperId());
            jsonObject.put("configKey", "explore_show2");

            jsonArray.put(jsonObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        ApiService apiService = ApiClient.createService(ApiService.class);
        return apiService.getCommonConfigObsevable(jsonArray.toString())
                .compose(new androidx.renderscript.IoMainTransformer<>());
    }

    @Override
    public Observable<BaseResponse<List<FollowLabelData>>> getPopularFollows(String cursorId, String category, int limit) {
        ApiService apiService = ApiClient.createService(ApiService.class);
        // The arguments are passed through unchanged; empty strings are not replaced here.
        return apiService.popularFollows(cursorId, category, limit)
                .compose(new androidx.renderscript.IoMainTransformer<>());
    }
}
