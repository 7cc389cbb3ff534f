/*
 * Handles the server's check of the old password before a password change. A 10000 reply with data
 * opens ChangePasswordFragment with the returned token. Any other bizCode shows the server message
 * on the password field, and HTTP or transport errors show an "error" toast. The guard also
 * requires the call not to have been cancelled, so a cancelled call leaves the fragment and its
 * passwordCheckCall untouched.
 */
package app.auth.callback;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.account.ChangePasswordFragment;
import com.fentedex.news.auth.account.EnterOldPasswordFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PasswordCheckCallback implements Callback<BaseResponse<JsonObject>> {

    public final EnterOldPasswordFragment fragment;

    public PasswordCheckCallback(EnterOldPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        // Besides the liveness checks, a call the fragment has cancelled is ignored here,
        // including the spinner reset.
        if (activity != null && !activity.isFinishing() && !fragment.isDetached() && !call.isCanceled()) {
            // Cleared only after the guard passes, so the reference stays set for calls that are
            // cancelled or arrive after the screen is gone.
            fragment.passwordCheckCall = null;
            BaseResponse<JsonObject> resp = response.body();
            if (!response.isSuccessful() || resp == null) {
                fragment.loginButton.setLoading(false);
                ToastUtils.showTextToast("error");
                return;
            }
            // Every bizCode other than 10000 is shown as an error on the password field with the
            // server's message.
            if (resp.bizCode != 10000) {
                fragment.passwordEditText.setError(resp.message);
                fragment.loginButton.setLoading(false);
                return;
            }

            if (resp.data != null) {
                fragment.loginButton.setLoading(false);
                String token = JsonUtils.getJsonString(resp.data, "token");
                Fragment changePasswordFragment = new ChangePasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("token", token);
                changePasswordFragment.setArguments(bundle);
                // ChangePasswordFragment replaces the content on the back stack, so Back returns
                // to this screen. commitAllowingStateLoss avoids an exception if state has already
                // been saved.
                fragment.getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                                R.anim.slide_out_right)
                        .replace(android.R.id.content, changePasswordFragment).addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached() && !call.isCanceled()) {
            // A transport failure clears the call reference and stops the spinner under the same
            // guard as onResponse.
            fragment.passwordCheckCall = null;
            fragment.loginButton.setLoading(false);
            ToastUtils.showTextToast("error");
        }
    }
}
