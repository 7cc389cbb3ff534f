/*
 * Handles the reply to a third-party login from the login dialog for the named provider. A 10000
 * reply with tokens records the provider, name and avatar in the account manager's third-party
 * state, saves it, stores the login and toasts success. 11607 shows a provider-specific error, and
 * other codes show the server message, or login_failed when the message is empty. A 11608 reply
 * with a token returns with no further UI, while 11608 or 10000 replies missing their fields end
 * in the network error dialog. onFailure only toasts, without the liveness check.
 */
package app.auth.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.base.BaseAccountAuthenticatorActivity;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.account.LoginDialogFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ThirdPartyLoginCallback implements Callback<BaseResponse<JsonObject>> {

    public final LoginDialogFragment fragment;
    /**
     * Stored in the third-party state and passed to saveLogin. It is also inserted into the 11607
     * error text.
     */
    public final String providerName;

    public ThirdPartyLoginCallback(LoginDialogFragment fragment, String providerName) {
        this.fragment = fragment;
        this.providerName = providerName;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {

            BaseResponse<JsonObject> resp = response.body();
            if (!response.isSuccessful() || resp == null) {
                fragment.showNetworkErrorDialog();
                return;
            }
            // A non-empty token ends handling here with nothing shown. Missing data or an empty
            // token falls through to the network error dialog.
            if (resp.bizCode == 11608) {
                if (resp.data != null) {
                    String token = JsonUtils.getJsonString(resp.data, "token");
                    if (!TextUtils.isEmpty(token)) {
                        return;
                    }
                }
            } else if (resp.bizCode == 10000) {
                if (resp.data != null) {
                    String accessToken = JsonUtils.getJsonString(resp.data, "accessToken");
                    String refreshToken = JsonUtils.getJsonString(resp.data, "refreshToken");
                    String userId = JsonUtils.getJsonString(resp.data, "userId");
                    String nickname = JsonUtils.getJsonString(resp.data, "nickname");
                    // Name and avatarUrl are optional and do not affect whether the login
                    // proceeds.
                    String name = JsonUtils.getJsonString(resp.data, "name");
                    String avatarUrl = JsonUtils.getJsonString(resp.data, "avatarUrl");
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) &&
                            !TextUtils.isEmpty(userId)) {

                        Map<String, String> parameters = new HashMap<>();

                        AccountManager.getInstance().thirdpartState.provider = providerName;
                        // Only non-null values overwrite the state, so otherwise the state keeps
                        // what it held, such as values written by FacebookProfileCallback.
                        if (name != null) {
                            AccountManager.getInstance().thirdpartState.name = name;
                        }
                        if (avatarUrl != null) {
                            AccountManager.getInstance().thirdpartState.avatarUrl = avatarUrl;
                        }
                        // The third-party state is saved before saveLogin is called.
                        AccountManager.getInstance().thirdpartState.save();
                        // The cast requires the hosting activity to be a
                        // BaseAccountAuthenticatorActivity.
                        AccountManager.getInstance().saveLogin((BaseAccountAuthenticatorActivity) fragment.getActivity(),
                                providerName, accessToken, refreshToken, userId, nickname, true, false);

                        ToastUtils.showResToast(R.string.third_login_successful);
                        return;
                    }
                }
            } else if (resp.bizCode == 11607){
                // The provider name fills the placeholder in thirdpart_error.
                ToastUtils.showTextToast(fragment.getActivity().getString(R.string.thirdpart_error, providerName));
                return;
            }
            else if (!TextUtils.isEmpty(resp.message)) {
                ToastUtils.showTextToast(resp.message);
                return;
            } else {
                ToastUtils.showResToast(R.string.login_failed);
                return;
            }

            // Reached only when a 11608 or 10000 reply lacked the fields its branch required.
            fragment.showNetworkErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        // Unlike onResponse, this runs without checking whether the fragment's activity is still
        // alive.
        ToastUtils.showResToast(R.string.login_failed);
    }
}
