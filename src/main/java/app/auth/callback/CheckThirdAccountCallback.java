/*
 * Handles the server's reply to the third-party account check that follows a Facebook login on the
 * password screen. Depending on the reply it opens the add-mobile-number screen, completes the
 * login and closes the activity, or shows an error. Both callbacks first check that the fragment's
 * activity is still alive, then stop the Facebook button's spinner before doing anything else. A
 * reply that leaves the bizCode branches without returning ends at the connectivity dialog.
 */
package app.auth.callback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.auth.account.AddMobileNumberFragment;
import com.fentedex.news.auth.account.EnterPasswordFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckThirdAccountCallback implements Callback<BaseResponse<JsonObject>> {

    public final EnterPasswordFragment fragment;

    public CheckThirdAccountCallback(EnterPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        // Retrofit can deliver this after the user has left the screen. Touching views of a
        // finishing activity or a detached fragment would act on dead UI, so in that case the
        // whole reply is ignored.
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {
            fragment.facebookProgressButton.setLoading(false);
            BaseResponse<JsonObject> resp = response.body();
            // An HTTP error status and a missing body are handled the same way, as a connectivity
            // problem.
            if (!response.isSuccessful() || resp == null) {
                EnterPasswordFragment.showConnectivityDialog(fragment);
                return;
            }
            // For 11608 a non-empty "token" is needed to continue. If data is missing or the token
            // is empty, control falls out of the chain to the connectivity dialog at the end.
            if (resp.bizCode == 11608) {
                if (resp.data != null) {
                    String token = JsonUtils.getJsonString(resp.data, "token");
                    if (!TextUtils.isEmpty(token)) {
                        Fragment addMobileNumberFragment = new AddMobileNumberFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("TOKEN", token);
                        addMobileNumberFragment.setArguments(bundle);
                        // The new screen replaces android.R.id.content and is added to the back
                        // stack, so Back returns here. commitAllowingStateLoss keeps the commit
                        // from throwing if the activity has already saved its state.
                        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                        R.anim.slide_out_right)
                                .replace(android.R.id.content, addMobileNumberFragment).addToBackStack(null)
                                .commitAllowingStateLoss();
                        return;
                    }
                }
            } else if (resp.bizCode == 10000) {
                if (resp.data != null) {
                    String accessToken = JsonUtils.getJsonString(resp.data, "accessToken");
                    String refreshToken = JsonUtils.getJsonString(resp.data, "refreshToken");
                    String mobile = JsonUtils.getJsonString(resp.data, "phone");
                    String userId = JsonUtils.getJsonString(resp.data, "userId");
                    String nickname = JsonUtils.getJsonString(resp.data, "nickname");
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(userId)) {

                        Map<String, String> parameters = new HashMap<>();

                        // The cast requires the hosting activity to be an AuthActivity; any other
                        // host throws ClassCastException here.
                        AccountManager.getInstance().startAuthLogin((AuthActivity) fragment.getActivity(),
                                mobile, accessToken, refreshToken, userId, nickname);
                        fragment.getActivity().finish();

                        return;
                    }
                }
            } else if (resp.bizCode == 11607) {
                ToastUtils.showTextToast(fragment.getActivity().getString(R.string.facebook_error));
                return;
            } else {
                ToastUtils.showTextToast(resp.message);
                return;
            }

            // Reached only when the 11608 or 10000 branch lacked a field it required.
            EnterPasswordFragment.showConnectivityDialog(fragment);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        // A transport failure gets the same liveness guard and ends in the connectivity dialog.
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {
            fragment.facebookProgressButton.setLoading(false);
            EnterPasswordFragment.showConnectivityDialog(fragment);
        }
    }
}
