/*
 * Handles the server reply to the SMS-code check during sign-up, for a VerifySmsFragment that
 * supplies the progress dialog, error dialog, code input view and phone number. Both callbacks
 * first check that the fragment still has a live, unfinished activity and is not detached. They
 * then dismiss the progress dialog and branch on the transport result and the body's bizCode. An
 * accepted code with all three tokens logs the account in through AccountManager, closes the auth
 * activity and records sign-up analytics. Other codes show dialogs or a toast.
 */
package app.auth.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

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

/**
 * Holds the fragment for the whole lifetime of the request, and every UI step goes through it.
 */
public final class RegisterVerifyCallback implements Callback<BaseResponse<JsonObject>> {
    public final VerifySmsFragment fragment;

    public RegisterVerifyCallback(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
        Activity activity = fragment.getActivity();
        // Returning here leaves the progress dialog open, because there is no screen left to
        // update once the activity is finishing or the fragment is detached.
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        fragment.progressDialog.dismiss();
        BaseResponse<JsonObject> baseResponse = response.body();
        // An HTTP error status and a 2xx reply with no body both end in the generic error dialog,
        // with no message and no button action.
        if (!response.isSuccessful() || baseResponse == null) {
            fragment.showErrorDialog(null, null);
        } else {
            switch (baseResponse.bizCode) {
                case 10000:
                    if (baseResponse.data != null) {
                        String accessToken = JsonUtils.getJsonString(baseResponse.data, "accessToken");
                        String refreshToken = JsonUtils.getJsonString(baseResponse.data, "refreshToken");
                        String userId = JsonUtils.getJsonString(baseResponse.data, "userId");
                        String nickname = JsonUtils.getJsonString(baseResponse.data, "nickname");

                        // The access token, refresh token and user id must all be non-empty, but
                        // nickname may be empty. If any of the three is missing, or data is null,
                        // this case shows nothing beyond the closed progress dialog.
                        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) &&
                                !TextUtils.isEmpty(userId)) {
                            // True marks this login as coming from a new registration, while the
                            // password and code-login paths pass false.
                            CacheConstants.setRegisterFlag(true);
                            // The cast requires the fragment's host to be an AuthActivity, and any
                            // other host throws ClassCastException here.
                            AccountManager.getInstance().startAuthLogin((AuthActivity) fragment.getActivity(),
                                    fragment.mobile, accessToken, refreshToken, userId, nickname);
                            // Closing the activity ends the auth flow, and the analytics below
                            // still run because finish() only schedules the close.
                            fragment.getActivity().finish();

                            Bundle bundle = new Bundle();
                            bundle.putString("step", "register_success");
                            bundle.putString("device_id", PushDeviceIdProvider.getCachedInstallationId());
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("sign_up", bundle);
                            FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("Reg_5_1", null);
                        }
                    }
                    break;
                case 11700:
                // 11700 and 11702 share the wrong-code dialog, and pressing its button empties the
                // code input so the user can type again.
                case 11702:
                    fragment.showErrorDialog(fragment.getString(R.string.code_wrong),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fragment.smsInputView.clear();
                                }
                            });
                    break;
                // 11701 reports an expired code with the same clear-on-click behaviour.
                case 11701:
                    fragment.showErrorDialog(fragment.getString(R.string.code_expired),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fragment.smsInputView.clear();
                                }
                            });
                    break;
                // 11810 gets its own dialog instead of showErrorDialog. Closing it by any route
                // runs the dismiss listener, which goes back one step through onBackPressed.
                case 11810:
                    Dialog dialog = new AlertDialog.Builder(fragment.getContext())
                            .setMessage(R.string.token_expired)
                            .setPositiveButton(R.string.ok, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    fragment.getActivity().onBackPressed();
                                }
                            })
                            .create();
                    // A tap outside the dialog cannot close it, so the back step follows only the
                    // OK button or the back key.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;
                default:
                    // Any bizCode not listed, for example 12000, shows the server's message text
                    // as a toast.
                    ToastUtils.showTextToast(baseResponse.message);
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }
        // A failed call, such as no connection, a timeout or a body that cannot be parsed, ends
        // the same way as a bad HTTP status.
        fragment.progressDialog.dismiss();
        fragment.showErrorDialog(null, null);
    }
}
