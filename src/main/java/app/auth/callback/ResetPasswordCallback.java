/*
 * Handles the reply to a reset-password submission. A 10000 reply with tokens logs the user in
 * with the fragment's mobile number, toasts a done message and finishes the activity. 11810 shows
 * an expired-token dialog that goes back when it closes, and other business codes show the server
 * message. HTTP errors, a missing body and a 10000 reply without the needed fields all end in the
 * network error dialog.
 */
package app.auth.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.JsonUtils;
import com.fentedex.news.auth.AuthActivity;
import com.fentedex.news.auth.account.ResetPasswordFragment;
import com.google.gson.JsonObject;
import com.galviza.news.more.ke.R;

import app.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResetPasswordCallback implements Callback<BaseResponse<JsonObject>> {

    public final ResetPasswordFragment fragment;

    public ResetPasswordCallback(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached() ) {
            // The spinner stops first, whatever the outcome.
            fragment.submitButton.setLoading(false);
            BaseResponse<JsonObject> resp = response.body();
            // Unlike the other callbacks, the success test wraps the switch. Failures skip it and
            // reach the network error dialog.
            if (response.isSuccessful() && resp != null) {
                switch (resp.bizCode) {
                    case 10000:
                        if (resp.data != null) {
                            String accessToken = JsonUtils.getJsonString(resp.data, "accessToken");
                            String refreshToken =
                                    JsonUtils.getJsonString(resp.data, "refreshToken");
                            String userId = JsonUtils.getJsonString(resp.data, "userId");
                            String nickname = JsonUtils.getJsonString(resp.data, "nickname");
                            // The accessToken, refreshToken and userId are required. The nickname
                            // may be empty, and the mobile comes from the fragment rather than the
                            // reply.
                            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) &&
                                    !TextUtils.isEmpty(userId)) {
                                // The cast requires the hosting activity to be an AuthActivity.
                                AccountManager.getInstance().startAuthLogin((AuthActivity)
                                        fragment.getActivity(), fragment.mobile, accessToken, refreshToken, userId, nickname);
                                ToastUtils.showTextToast(fragment.getContext().getString(R.string.reset_password_done));
                                fragment.getActivity().finish();
                                return;
                            }
                        }
                        // Breaking out instead of returning sends a 10000 reply with missing data
                        // to the network error dialog.
                        break;
                    // The dismiss listener runs however the dialog closes, by OK or by Back, and
                    // calls onBackPressed to leave the reset screen. Outside touches are disabled,
                    // so only those two routes close it.
                    case 11810:
                        Dialog dialog = new AlertDialog.Builder(fragment.getContext())
                                .setMessage(R.string.token_expired)
                                .setPositiveButton(R.string.ok, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        fragment.getActivity().onBackPressed();
                                    }
                                }).create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        // Returning here keeps the network error dialog from also appearing.
                        return;
                    default:
                        ToastUtils.showTextToast(resp.message);
                        return;
                }
            }

            fragment.showNetworkErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing() && !fragment.isDetached()) {
            fragment.submitButton.setLoading(false);
            // A transport failure is shown with the same dialog as an HTTP error.
            fragment.showNetworkErrorDialog();
        }
    }
}
