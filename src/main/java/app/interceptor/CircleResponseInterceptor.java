/*
 * On paths containing "/quanzi/", reads the whole response body and parses it as a Circle. A
 * result code of 204 asks the account manager for a refreshed token and resends the request once
 * with it. The retried response is returned without being inspected. In every other case the
 * consumed body is rebuilt so later readers still get the same text.
 */
package app.interceptor;

import android.text.TextUtils;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.Circle;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description: 如果请求quanzi接口遇到token过期的错误，则自动刷新token
 */
public final class CircleResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (request.url().encodedPath().contains("/quanzi/")) {
            ResponseBody body = response.body();
            Request rp = response.request();
            if (body != null) {
                MediaType contentType = body.contentType();
                // string() consumes the body and can be read only once, which is why a replacement
                // body is built below; text that is not valid JSON leaves circle null and is
                // returned as read.
                String bodyString = body.string();
                Circle circle = null;
                try {
                    circle = new Gson().fromJson(bodyString, Circle.class);
                } catch (Exception ignored) {
                }

                if (circle != null && circle.result == 204) { // token过期
                    // The current token comes from the request attached to the response, and the
                    // retry is built from that same request with only Authorization replaced.
                    String currentToken = response.request().header("Authorization");
                    String newToken = AccountManager.getInstance().refreshAccessToken2(currentToken);

                    // An empty or null refreshed token skips the retry and falls through to
                    // returning the 204 response with its rebuilt body.
                    if (!TextUtils.isEmpty(newToken)) {
                        Request newRequest = rp.newBuilder()
                                .header("Authorization", newToken)
                                .build();
                        return chain.proceed(newRequest);
                    }
                }

                // body已经读出，需要重新创建进行返回
                ResponseBody newBody = ResponseBody.create(contentType, bodyString);
                response = response.newBuilder().body(newBody).build();
            }
        }
        return response;
    }
}
