/*
 * OkHttp calls authenticate after a 401. Returning a request repeats the call with it, and
 * returning null hands the 401 to the caller. The old Authorization value goes to AccountManager,
 * and the value it returns replaces the header as it is, with no prefix added.
 */
package com.fentedex.common.network;

import android.text.TextUtils;

import com.fentedex.common.account.AccountManager;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 by refreshing the access token once and repeating the request with the new one.
 */
public final class AuthAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) {
        // A request that already carried a refreshed token is not tried again.
        if (response.priorResponse() != null) {
            return null;
        }
        String newToken = AccountManager.getInstance().refreshAccessToken2(response.request().header("Authorization"));
        // A null or empty refresh result ends the retry, so the caller receives the original 401.
        if (TextUtils.isEmpty(newToken)) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", newToken).build();
    }
}
