/*
 * Supplies the two requests of the listen home screen: the author list, and a channel config
 * lookup. The lookup is sent as a one-element JSON array holding a country id and a config key
 * that depends on the language. Each request Observable is passed through
 * RxSchedulingHelpers.ioToMain before it is returned.
 */
package com.fentedex.news.listening.model;

import android.text.TextUtils;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.listening.contract.ListenHomeContract;
import com.fentedex.news.listening.data.ListenAuthors;
import com.fentedex.news.network.ApiService;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.country.CountryManager;

public class ListenHomeModel implements ListenHomeContract.Model {

    @Override
    public Observable<BaseResponse<ListenAuthors>> getListenAuthors() {
        return RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService.class).getListenAuthors());
    }

    @Override
    public Observable<BaseResponse<List<CommonConfigResponse>>> getListenChannelConfig() {
        JSONArray requestJsonArray = new JSONArray();
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("appId", "common");
            requestJson.put("namespace", "application");
            requestJson.put("operId", CountryManager.getCountryId());
            String lan = CountryManager.getLanguage2();
            // Only ar, fr, sw and am get their own config key; any other language, for example
            // "de", asks for app_channel_listening_en.
            if (!TextUtils.equals(lan, "ar") && !TextUtils.equals(lan, "fr")
                    && !TextUtils.equals(lan, "sw")
                    && !TextUtils.equals(lan, "am")) {
                lan = "en";
            }
            requestJson.put("configKey", "app_channel_listening_" + lan);

            requestJsonArray.put(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService.class).getCommonConfigObsevable(requestJsonArray.toString()));
    }
}
