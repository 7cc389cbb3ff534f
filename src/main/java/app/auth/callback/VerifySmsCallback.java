/*
 * Handles the server's answer to a submitted SMS verification code. A reply that carries an access
 * token, refresh token and user id logs the user in, closes the auth activity and records sign-up
 * events. Code 11801 in a non-email flow instead offers a dialog to retry by call or to cancel.
 * Every other outcome, including HTTP errors and empty bodies, goes to onFailure, which clears the
 * code input and shows a no-connectivity toast.
 */
package app.auth.callback;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import cache.CacheConstants;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.auth.account.VerifySmsFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifySmsCallback implements Callback<BaseResponse<JsonObject>> {

    public final VerifySmsFragment fragment;

    public VerifySmsCallback(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<BaseResponse<JsonObject>> call, Throwable throwable) {
        // The in-flight call reference is cleared before the lifecycle check, so it is reset even
        // when the rest is skipped.
        fragment.checkCallResultCall = null;
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        // The entered code is wiped so the user can type it again.
        fragment.smsInputView.clear();
        ToastUtils.showResToast(R.string.no_connectivity);
    }

    @Override
    public final void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        // As in onFailure, the call reference is reset before anything else.
        fragment.checkCallResultCall = null;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        if (response.isSuccessful()) {
            BaseResponse body = response.body();
            if (body != null) {
                int resultCode = body.bizCode;
                if (resultCode == 10000) {
                    if (body.data != null) {
                        String token = JsonUtils.getJsonString((JsonObject) body.data, "accessToken");
                        String refreshToken = JsonUtils.getJsonString((JsonObject) body.data, "refreshToken");
                        String userId = JsonUtils.getJsonString((JsonObject) body.data, "userId");
                        String name = JsonUtils.getJsonString((JsonObject) body.data, "nickname");
                        // All three values must be non-empty; the nickname may be empty.
                        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(userId)) {
                            CacheConstants.setRegisterFlag(false);
                            // The mobile number comes from the fragment, and the cast requires an
                            // AuthActivity host.
                            AccountManager.getInstance().startAuthLogin((AuthActivity) fragment.getActivity(), fragment.mobile, token, refreshToken, userId, name);
                            fragment.getActivity().finish();
                            Bundle bundle = new Bundle();
                            bundle.putString("step", "register_success");
                            bundle.putString("device_id", PushDeviceIdProvider.getCachedInstallationId());
                            // The application context is used because the activity has just been
                            // told to finish.
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("sign_up", bundle);
                            // A second event, Reg_5, is logged with no parameters.
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_5", null);
                            return;
                        }
                    }
                } else if (resultCode == 11801 && !fragment.isEmail) {
                    // Both buttons keep a reference to the fragment: one starts its dialIntent,
                    // the other dismisses and clears its dialog field.
                    Dialog dialog = new AlertDialog.Builder(activity)
                            .setTitle(R.string.opps)
                            .setMessage(R.string.no_call)
                            .setCancelable(false)
                            .setPositiveButton(R.string.try_again, new RetryCallListener(fragment, activity))
                            .setNegativeButton(R.string.cancel, new DismissDialogListener(fragment))
                            .create();
                    // Back presses and outside touches are both disabled, so only the two buttons
                    // close the dialog.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // This return keeps the code from falling through to onFailure.
                    return;
                }
            }
        }
        // Reached for non-2xx replies, null bodies, code 10000 without the required tokens, code
        // 11801 in an email flow, and every other code. The null throwable is never read by
        // onFailure.
        onFailure(call, null);
    }
}
