/*
 * Turns the Retrofit response of a common-config request into a list of followed-league labels and
 * hands it to a DataCallback. The config value arrives as a JSON string inside the first element
 * of the response data. It is parsed with org.json, and each entry becomes a FollowLabelData
 * holding an id, a logo and a display name. FootballRepository.loadLeagueConfig enqueues this
 * callback.
 */
package com.fentedex.news.adapter;

import androidx.annotation.NonNull;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ConfigCallback implements Callback<BaseResponse<JsonArray>> {
    private final DataCallback callback;

    public ConfigCallback(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse<JsonArray>> call, @NonNull Throwable th) {
        // Network and conversion failures reported by Retrofit are passed straight on to the data
        // callback.
        this.callback.onFailure(th);
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonArray>> call, Response<BaseResponse<JsonArray>> response) {
        // An unsuccessful status, an empty body or a bizCode other than 10000 is reported through
        // onFailure. Null or empty data or a missing configValue return here, and then neither
        // onGetData nor onFailure is called.
        BaseResponse<JsonArray> body = response.body();
        if (!response.isSuccessful() || body == null || body.bizCode != 10000) {
            this.callback.onFailure(new RuntimeException("Config request failed, HTTP " + response.code()));
            return;
        }
        if (body.data == null || body.data.size() == 0) return;

        List<FollowLabelData> dataList = new ArrayList<>();
        JsonArray array = body.data;
        // Only the first data element is read; any later elements are ignored.
        JsonObject object = array.get(0).getAsJsonObject();
        JsonElement value = object.get("configValue");
        if (value == null) return;

        // configValue holds the league list as a JSON array string
        String v = value.getAsString();
        try {
            // An empty array still reaches onGetData, as an empty list.
            JSONArray jsonArray = new JSONArray(v);
            // A missing key or a non-object entry throws JSONException and drops the whole list:
            // only the stack trace is printed, and neither onGetData nor onFailure is called.
            for (int idx = 0; idx < jsonArray.length(); ++idx) {
                JSONObject json = jsonArray.getJSONObject(idx);
                String followId = json.getString("followId");
                String logo = json.getString("competitionLogo");
                String name = json.getString("competitionName");

                FollowLabelData data = new FollowLabelData();
                data.setLogo(logo);
                data.setId(followId);
                data.setDisplayName(name);
                dataList.add(data);
            }
            // Called once, after every entry has parsed, so the callback never sees a partial
            // list.
            this.callback.onGetData(dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
