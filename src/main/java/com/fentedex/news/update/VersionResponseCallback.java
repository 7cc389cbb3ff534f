/*
 * A Retrofit callback for the version-config request that turns a successful response into a
 * VersionData and passes it to UpdateConstants.checkUpdate. It reads the first element of the
 * returned array, takes its configValue string, and parses that string as JSON with Gson. Failed
 * calls, and responses with no usable first element, show the shared error toast only when the
 * updater's showNoUpdateToast is set.
 */
package com.fentedex.news.update;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.VersionData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ToastUtils;

public final class VersionResponseCallback implements Callback<BaseResponse<JsonArray>> {

    public final UpdateConstants updater;

    public VersionResponseCallback(UpdateConstants updater) {
        this.updater = updater;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonArray>> call, Response<BaseResponse<JsonArray>> response) {
        // A response outside the 2xx range falls through and does nothing, with no toast.
        if (response.isSuccessful()) {
            BaseResponse<JsonArray> baseResponse = response.body();
            // A missing body, a non-10000 code or null or empty data counts as a failed lookup. The error
            // toast appears only when showNoUpdateToast is set, and it replaces any shared toast
            // still showing.
            if (baseResponse == null || baseResponse.bizCode != 10000 || baseResponse.data == null
                    || baseResponse.data.size() == 0) {
                if (updater.showNoUpdateToast) {
                    if (UpdateConstants.toast != null) {
                        UpdateConstants.toast.cancel();
                    }
                    UpdateConstants.toast = ToastUtils.showResToast(R.string.error_fail_to_get_version);
                }
                return;
            }

            // parse data to entity
            JsonArray data = baseResponse.data;
            // Only the first array element is used; getAsJsonObject throws if that element is not
            // a JSON object.
            JsonObject jsonObject = data.get(0).getAsJsonObject();
            // A missing configValue key gets the same error toast as an empty response.
            if (jsonObject.get("configValue") == null) {
                if (updater.showNoUpdateToast) {
                    if (UpdateConstants.toast != null) {
                        UpdateConstants.toast.cancel();
                    }
                    UpdateConstants.toast = ToastUtils.showResToast(R.string.error_fail_to_get_version);
                }
                return;
            }

            String value = jsonObject.get("configValue").getAsString();

            // An empty configValue returns without any toast, unlike a missing key.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // Errors from parsing or from checkUpdate, including malformed JSON in configValue,
            // are printed and then dropped.
            try {
                VersionData updateData = new Gson().fromJson(value, VersionData.class);
                UpdateConstants.checkUpdate(updater, updateData);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
    }


    @Override
    public void onFailure(Call<BaseResponse<JsonArray>> call, Throwable t) {
        // Network and conversion failures are treated the same as a failed lookup.
        if (updater.showNoUpdateToast) {
            if (UpdateConstants.toast != null) {
                UpdateConstants.toast.cancel();
            }
            UpdateConstants.toast = ToastUtils.showResToast(R.string.error_fail_to_get_version);
        }
    }
}
