/*
 * Attaches an Authorization header holding an access token that is fetched for the current account
 * on every request. Requests to the notice-token delete-by-user path go on unchanged. So do
 * requests with no account, and requests whose token lookup throws or returns nothing.
 */
package app.interceptor;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.text.TextUtils;

import com.fentedex.common.account.AccountManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 添加验证头的拦截器
 */
public final class AuthTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // This path is matched by suffix and never gets a fetched token, so whatever headers the
        // caller set are sent as they are.
        if (originalRequest.url().encodedPath().endsWith("msg/noticeToken/deleteByUser")) {
            return chain.proceed(originalRequest);
        } else {
            AccountManager mgr = AccountManager.getInstance();
            Account account = mgr.getAccount();
            String t;
            if (account != null) {
                try {
                    // The result is also written to mgr.authToken, overwriting it on each request;
                    // when one of the catches below runs, that field keeps its old value and only
                    // t becomes null.
                    mgr.authToken = mgr.systemAccountManager.blockingGetAuthToken(account, "access_token", false);
                    t = mgr.authToken;
                } catch (OperationCanceledException e) {
                    e.printStackTrace();
                    t = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    t = null;
                } catch (AuthenticatorException e) {
                    e.printStackTrace();
                    t = null;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    t = null;
                }
            } else {
                t = null;
            }

            // isEmpty covers both null and "", so a failed or blank lookup sends the original
            // request; otherwise header() replaces any Authorization already present.
            if (TextUtils.isEmpty(t)) {
                return chain.proceed(originalRequest);
            } else {
                Request newRequest = originalRequest.newBuilder()
                        .header("Authorization", t)
                        .build();
                return chain.proceed(newRequest);
            }
        }
    }
}
