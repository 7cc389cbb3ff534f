/*
 * Performs a one-shot automatic login and reports the outcome through a listener. If an account
 * already exists, it reports success at once with no request. Otherwise it calls the
 * automaticLogin endpoint. From a usable reply it takes the tokens, user id and nickname and saves
 * the login against the activity currently in the foreground.
 */
package com.fentedex.common.account;

import android.app.Activity;
import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.network.ApiService;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.JsonUtils;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AutoLoginHelper
{
    public static final int defaultCode;

    public interface AutoLoginListener
    {
        void onFailed();

        void onSuccess();
    }

    static {
        defaultCode = 0;
    }

    /**
     * The listener must be non-null when an account already exists, because that branch calls it
     * with no check; the network callbacks tolerate null.
     */
    public static void autoLogin(final AutoLoginHelper.AutoLoginListener listener) {
        if (AccountManager.getInstance().getAccount() != null) {
            listener.onSuccess();
            return;
        }
        ApiClient.createService(ApiService.class).automaticLogin().enqueue(new Callback<BaseResponse<JsonObject>>() {

            @Override
            public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable throwable) {
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
                String loginTitle;
                Activity appCurrentActivity;
                if (response.isSuccessful()) {
                    BaseResponse<JsonObject> baseResponse = response.body();
                    if (baseResponse != null && baseResponse.data != null) {
                        int bizCode = defaultCode;
                        Objects.toString(baseResponse.data);
                        bizCode = baseResponse.bizCode;
                        // Both 10000 and 11610 count as a login the client can use; every other
                        // code falls through to onFailed.
                        if (bizCode == 10000 || bizCode == 11610) {
                            String accessToken = JsonUtils.getJsonString(baseResponse.data, "accessToken");
                            String refreshToken = JsonUtils.getJsonString(baseResponse.data, "refreshToken");
                            String userId = JsonUtils.getJsonString(baseResponse.data, "userId");
                            loginTitle = JsonUtils.getJsonString(baseResponse.data, "nickname");
                            // The access token, refresh token and user id must all be non-empty;
                            // an empty nickname does not block the login.
                            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(userId)) {
                                ActivityTracker.init(BaseApp.getAppContext());
                                appCurrentActivity = ActivityTracker.getCurrentActivity();
                                // saveLogin needs a live Activity. If none is tracked or the
                                // tracked one is finishing, the login is dropped and onFailed is
                                // reported even though the server accepted it.
                                if (appCurrentActivity != null && !appCurrentActivity.isFinishing()) {
                                    // userId fills two of the argument slots.
                                    AccountManager.getInstance().saveLogin(appCurrentActivity, userId, accessToken, refreshToken, userId, loginTitle, false, true);
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached on every path that did not return after saveLogin: an HTTP error, an
                // empty body or data, any other code, a missing token, or no usable activity.
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }
}
